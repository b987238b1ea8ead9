/*
 * A stateless singleton error consumer, usable as the onError of an RxJava subscription.
 */
package app.login

import io.reactivex.rxjava3.functions.Consumer

/**
 * Only prints the stack trace; nothing is rethrown or reported.
 */
object PasswordResetErrorLogger: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
