package app.login

object StackTraceLogger : a8.d_2<Throwable> {

    /**
     * Only prints the stack trace; the error is not rethrown.
     */
    override fun accept(t: Throwable) = t.printStackTrace()
}
