/*
 * Stack-trace printer in Kotlin function form, used as onError in subscribeBy.
 */
package app.auth

object PrintErrorFunction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
