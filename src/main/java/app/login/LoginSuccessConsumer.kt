package app.login

import com.prireren.snip.api.model.response.MessageResponse

class LoginSuccessConsumer(private val viewModel: LoginViewModel2): a8.d_2<MessageResponse> {
    /**
     * The response content is ignored; any response emits Success.
     */
    override fun accept(t: MessageResponse) {
        viewModel.eventSubject.l(LoginViewModel2.Event.Success)
    }
}
