package app.login

/**
 * Reports the throwable only by printing its trace.
 */
object ThrowableLogger : a8.d_2<Throwable> {
    override fun accept(ex: Throwable) {
        ex.printStackTrace()
    }
}
