/*
 * Prints the stack trace of any Throwable it receives.
 */
package app.auth

import io.reactivex.rxjava3.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
