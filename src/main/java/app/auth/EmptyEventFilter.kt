/*
 * Passes every AuthEvent except EmptyEvent.
 */
package app.auth

import io.reactivex.rxjava3.functions.Predicate

object EmptyEventFilter : Predicate<AuthEvent> {
    override fun test(it: AuthEvent): Boolean {
        return it !is AuthEvent.EmptyEvent
    }
}
