/*
 * Prints any received error's stack trace and does nothing else.
 */
package app.drawing

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
