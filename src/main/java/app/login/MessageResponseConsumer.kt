package app.login

import app.photos.Resource
import com.prireren.snip.api.model.response.MessageResponse

class MessageResponseConsumer(val viewModel: LoginViewModel) : a8.d_2<MessageResponse> {

    override fun accept(t: MessageResponse) {
        // An empty success string signals that the request finished.
        viewModel.errorState.l(Resource.Success(""))
    }
}
