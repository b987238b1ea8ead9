/*
 * Error callback that prints the throwable's stack trace and does nothing else.
 */
package app.webbridge

internal object PrintStackTraceAction : Function1<Throwable, Unit> {
    override operator fun invoke(t: Throwable) {
        t.printStackTrace()
        return
    }
}
