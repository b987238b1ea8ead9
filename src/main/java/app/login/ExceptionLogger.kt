/*
 * Prints every Throwable it receives to standard error with printStackTrace.
 */
package app.login

import io.reactivex.rxjava3.functions.Consumer

object ExceptionLogger : Consumer<Throwable> {
    override fun accept(ex: Throwable) {
        ex.printStackTrace()
    }
}
