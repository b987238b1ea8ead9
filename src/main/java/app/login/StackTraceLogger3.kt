package app.login

/**
 * Only prints the stack trace; nothing is rethrown or reported.
 */
object StackTraceLogger3: a8.d_2<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
