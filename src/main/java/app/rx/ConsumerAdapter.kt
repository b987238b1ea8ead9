package app.rx

import io.reactivex.rxjava3.functions.Consumer

/**
 * Lets a Kotlin function be passed where a Consumer is expected.
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
