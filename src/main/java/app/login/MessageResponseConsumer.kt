/*
 * On any message response, pushes an empty-string success into errorState and ignores the response
 * content.
 */
package app.login

import app.photos.Resource
import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer

class MessageResponseConsumer(val viewModel: LoginViewModel) : Consumer<MessageResponse> {

    override fun accept(t: MessageResponse) {
        viewModel.errorState.onNext(Resource.Success(""))
    }
}
