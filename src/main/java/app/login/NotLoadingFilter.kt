package app.login

object NotLoadingFilter : a8.g_2<LoginViewModel2.Event> {

    /**
     * Drops EmptyEvent so only events that carry something reach the observer.
     */
    override fun test(t: LoginViewModel2.Event): Boolean = t !is LoginViewModel2.Event.EmptyEvent
}
