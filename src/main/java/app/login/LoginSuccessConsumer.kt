package app.login

import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer

class LoginSuccessConsumer(private val viewModel: LoginViewModel2): Consumer<MessageResponse> {
    /**
     * The response content is ignored; any response emits Success.
     */
    override fun accept(t: MessageResponse) {
        viewModel.eventSubject.onNext(LoginViewModel2.Event.Success)
    }
}
