/*
 * Turns each snip response into JSON with the view model's Moshi adapter, and calls state.h with
 * the JSON wrapped in a JsFunctionCall.
 */
package app.camera.scanner

import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.functions.Consumer

internal class SnipResponseHandler(
    private val viewModel: SnipViewModel
) : Consumer<SnipResponse> {
    override fun accept(response: SnipResponse) {
        viewModel.state.h(
            SnipUiEvent.JsFunctionCall(
                viewModel.serializer.adapter(SnipResponse::class.java).toJson(response)
            )
        )
    }
}
