/*
 * Stream filter that passes every navigation event except the empty one, which
 * DebouncedClickLambda pushes after handling.
 */
package app.webbridge

import app.camera.scanner.SnipNavEvent
import io.reactivex.rxjava3.functions.Predicate

internal object NotLoadingFilter : Predicate<SnipNavEvent> {
    override fun test(o: SnipNavEvent): Boolean = o !is SnipNavEvent.EmptyNav
}
