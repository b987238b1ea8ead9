/*
 * Casts the response to MessageResponse, then sends AuthEvent.ReplaceFragment on the view model's
 * eventChannel.
 */
package app.auth

import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer

class SuccessEventConsumer<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(response: T) {
        response as MessageResponse
        viewModel.eventChannel.accept(AuthEvent.ReplaceFragment)
    }

}
