/*
 * Counts responses with confidence of 0.8 or more in saved state under "count", and asks for an
 * app review on every fifth one.
 */
package app.camera.scanner

import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.functions.Consumer

internal class SnipConfidenceCounter(
    private val viewModel: SnipViewModel
) : Consumer<SnipResponse> {
    override fun accept(response: SnipResponse) {

        // A missing count reads as 0, so the first confident response stores 1.
        if (response.confidence >= 0.8f) {
            viewModel.savedState.set("count", (viewModel.savedState.get<Int>("count") ?: 0) + 1)
        }

        if (viewModel.savedState.get<Int>("count") == 5) {
            viewModel.navigation.h(SnipNavEvent.ReviewApp)
            // Resetting restarts the cycle, so the next review comes five confident responses
            // later.
            viewModel.savedState.set("count", 0)
        }
    }
}
