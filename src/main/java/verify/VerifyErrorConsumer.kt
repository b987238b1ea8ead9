package verify

import io.reactivex.rxjava3.functions.Consumer

/**
 * Sends every stream error to VerifyViewModel.handleError.
 */
class VerifyErrorConsumer(private val viewModel: VerifyViewModel2) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        viewModel.handleError(t)
    }
}
