package verify

import io.reactivex.rxjava3.functions.Consumer

/**
 * Sends every stream error to VerifyIdentityViewModel.handleError.
 */
class VerifyErrorConsumer(private val viewModel: VerifyIdentityViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        viewModel.handleError(t)
    }
}
