package app.rx

/**
 * Lets a Kotlin function be passed where b3.d_2 is expected.
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : b3.d_2<T> {
    override fun a(t: T) {
        function(t)
    }
}
