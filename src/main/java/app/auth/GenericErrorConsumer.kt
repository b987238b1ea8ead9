/*
 * Prints the throwable's stack trace and does nothing else.
 */
package app.auth

import io.reactivex.rxjava3.functions.Consumer

object GenericErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
