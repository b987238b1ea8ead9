package app.scanner

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Resets internal [SnipState] of [SnipViewModel] and signals loading.
 *
 * @param viewModel [SnipViewModel] instance.
 *
 * @see SnipState
 */
class ResetConsumer(
    private val viewModel: SnipViewModel
) : Consumer<Disposable> {
    /**
     * Publishes StartState before Loading, so observers see the state reset before the UI event.
     */
    override fun accept(it: Disposable) {
        viewModel.stateSubject.onNext(SnipState.StartState)
        viewModel.eventSubject.onNext(UiState.Loading)
    }
}
