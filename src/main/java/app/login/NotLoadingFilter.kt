package app.login

import io.reactivex.rxjava3.functions.Predicate

object NotLoadingFilter : Predicate<LoginViewModel2.Event> {

    /**
     * Drops EmptyEvent so only events that carry something reach the observer.
     */
    override fun test(t: LoginViewModel2.Event): Boolean = t !is LoginViewModel2.Event.EmptyEvent
}
