/*
 * A function object that prints each throwable's stack trace.
 */
package app.drawing

object StackTracePrinter: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
