package app.camera.scanner

/**
 * Error handler that only prints the stack trace, never rethrows.
 */
object StackTraceLogger : b3.e_2<Throwable, Unit> {
    override fun a(error: Throwable) {
        error.printStackTrace()
    }
}
