package app.drawing

/**
 * Prints any error's stack trace and otherwise ignores it.
 */
object ErrorLogConsumer : b3.d_2<Throwable> {
    override fun a(t: Throwable) {
        t.printStackTrace()
    }
}
