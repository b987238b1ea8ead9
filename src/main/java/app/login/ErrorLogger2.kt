package app.login

/**
 * Prints the trace and swallows the error; the stream gets nothing else.
 */
object ErrorLogger2 : a8.d_2<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
