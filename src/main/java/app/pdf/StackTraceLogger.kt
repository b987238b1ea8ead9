/*
 * Error callback that only prints the throwable's stack trace.
 */
package app.pdf

internal object StackTraceLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
