/*
 * Stateless error callback printing the stack trace to standard error.
 */
package app.pdf

internal object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
