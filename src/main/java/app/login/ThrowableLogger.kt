/*
 * Writes the stack trace of each received Throwable to standard error.
 */
package app.login

import io.reactivex.rxjava3.functions.Consumer

object ThrowableLogger : Consumer<Throwable> {
    override fun accept(ex: Throwable) {
        ex.printStackTrace()
    }
}
