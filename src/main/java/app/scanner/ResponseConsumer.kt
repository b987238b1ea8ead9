package app.scanner

import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles [SnipResponse] from backend.
 *
 * Serializes it to JSON and publishes it to [SnipViewModel.stateSubject].
 *
 * @param viewModel [SnipViewModel] instance.
 *
 * @see SnipState
 */
class ResponseConsumer(
    private val viewModel: SnipViewModel
) : Consumer<SnipResponse> {
    /**
     * Publishes the response as a JSON string built with the repository's adapter, wrapped in
     * JsFunctionCallState.
     */
    override fun accept(response: SnipResponse) {
        val jsonAdapter = viewModel.moshi.adapter(SnipResponse::class.java)
        viewModel.stateSubject.onNext(SnipState.JsFunctionCallState(jsonAdapter.toJson(response)))
    }
}
