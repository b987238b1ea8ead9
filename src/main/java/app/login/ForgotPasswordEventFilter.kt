/*
 * A stateless singleton RxJava predicate for filtering ForgotPasswordViewModel events.
 */
package app.login

import io.reactivex.rxjava3.functions.Predicate

object ForgotPasswordEventFilter : Predicate<ForgotPasswordViewModel.Event> {

    /**
     * Drops EmptyEvent so only events that carry something reach the observer.
     */
    override fun test(t: ForgotPasswordViewModel.Event): Boolean = t !is ForgotPasswordViewModel.Event.EmptyEvent
}
