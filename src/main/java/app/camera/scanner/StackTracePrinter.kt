package app.camera.scanner

/**
 * Same behavior as StackTraceLogger: prints, does not rethrow.
 */
object StackTracePrinter : b3.e_2<Throwable, Unit> {
    override fun a(error: Throwable) {
        error.printStackTrace()
    }
}
