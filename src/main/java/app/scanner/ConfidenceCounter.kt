package app.scanner

import io.reactivex.rxjava3.functions.Consumer
import com.prireren.snip.api.model.response.SnipResponse

class ConfidenceCounter(
        val viewModel: SnipViewModel
) : Consumer<SnipResponse> {
    /**
     * Counts confident responses and asks for an app review on every fifth one.
     */
    override fun accept(response: SnipResponse) {
        with(viewModel.savedState) {
            if (response.confidence >= 0.8f) {
                // A missing count reads as zero, so the first response at or above 0.8 stores 1.
                set("count", (get<Int>("count") ?: 0) + 1)
            }
            // Only a confident response checks the count, so a review is requested on every fifth
            // one and never at zero.
            if (response.confidence >= 0.8f && (get<Int>("count") ?: 0) % 5 == 0) {
                viewModel.stateSubject.onNext(SnipState.ReviewAppState)
            }
        }
    }
}
