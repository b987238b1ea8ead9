/*
 * Reacts to a backup-code MfaResponse by writing into the view model's session store and event
 * stream.
 */
package verify

import com.prireren.snip.api.model.response.MfaResponse

/**
 * A successful backup-code answer stores the login token and tells the screen; a failed one
 * posts nothing.
 */
class VerifyBackupSuccessAction(private val viewModel: VerifyBackupViewModel) : (MfaResponse) -> Unit {
    override fun invoke(response: MfaResponse) {
        if (response.success) {
            // Stores the token before emitting Success, so handlers of Success already see it.
            viewModel.tokenStore.token = viewModel.savedStateHandle.get<String>("token") ?: ""
            viewModel.mutableEvents.onNext(VerifyUiEvent.Success)
        }
    }
}
