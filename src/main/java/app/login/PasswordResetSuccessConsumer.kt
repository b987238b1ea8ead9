/*
 * Turns a password-reset response into a Success event on ForgotPasswordViewModel's eventSubject,
 * which every subscriber of eventSubject or events receives.
 */
package app.login

import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer

class PasswordResetSuccessConsumer(private val viewModel: ForgotPasswordViewModel): Consumer<MessageResponse> {
    /**
     * The response content is ignored; any response emits Success.
     */
    override fun accept(t: MessageResponse) {
        viewModel.eventSubject.onNext(ForgotPasswordViewModel.Event.Success)
    }
}
