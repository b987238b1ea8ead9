package app.login

/**
 * Returns false only for Failure, so every other LoginEvent is kept.
 */
object NotFailurePredicate: a8.g_2<LoginEvent> {
    override fun test(t: LoginEvent): Boolean = t !is LoginEvent.Failure
}
