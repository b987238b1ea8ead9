/*
 * Login error consumer that just prints the throwable's stack trace.
 */
package app.auth

import io.reactivex.rxjava3.functions.Consumer

object LoginErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
