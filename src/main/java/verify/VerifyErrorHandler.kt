/*
 * Forwards each stream error it receives to the view model's handleError.
 */
package verify

import io.reactivex.rxjava3.functions.Consumer

class VerifyErrorHandler(private val viewModel: VerifyIdentityViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
            viewModel.handleError(t)
    }
}
