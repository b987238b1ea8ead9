/*
 * A stateless singleton RxJava predicate for filtering a stream of LoginEvent values.
 */
package app.login

import io.reactivex.rxjava3.functions.Predicate

/**
 * Returns false only for EmptyEvent (the reset marker), so every other LoginEvent is kept.
 */
object LoginEventFilter: Predicate<LoginEvent> {
    override fun test(t: LoginEvent): Boolean = t !is LoginEvent.EmptyEvent
}
