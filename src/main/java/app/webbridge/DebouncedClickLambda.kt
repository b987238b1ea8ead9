/*
 * Handles one navigation event, then pushes an empty event so the same event is not handled again.
 */
package app.webbridge

import app.camera.scanner.SnipNavEvent
import fragment.postAction
import fragment.requestInAppReview

internal class DebouncedClickLambda(
    private val owner: WebFragment,
) : Function1<SnipNavEvent, Unit> {
    override operator fun invoke(navEvent: SnipNavEvent) {
        if (navEvent is SnipNavEvent.ReviewAppNav) {
            // Runs the review request 1000 ms later and is skipped when the fragment has no view.
            owner.view?.postAction(1000L) { owner.requestInAppReview() }
        }
        owner.webViewModel.navEvents.onNext(SnipNavEvent.EmptyNav)
        return
    }
}
