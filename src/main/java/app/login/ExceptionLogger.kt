package app.login

/**
 * Prints the stack trace and otherwise ignores the exception.
 */
object ExceptionLogger : a8.d_2<Throwable> {
    override fun accept(ex: Throwable) {
        ex.printStackTrace()
    }
}
