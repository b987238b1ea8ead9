package app.scanner

import a8.d_2
import com.prireren.snip.api.model.response.SnipResponse

class ConfidenceCounter(
        val viewModel: SnipViewModel
) : d_2<SnipResponse> {
    /**
     * Counts confident responses and asks for an app review on every fifth one.
     */
    override fun accept(response: SnipResponse) {
        with(viewModel.savedState) {
            if (response.confidence >= 0.8f) {
                // A missing count reads as zero, so the first response at or above 0.8 stores 1.
                b((a("count") as Int? ?: 0) + 1, "count")
            }
            // This check runs for every response, so a low-confidence response also requests a
            // review while the stored count is a multiple of five.
            if ((a("count") as Int? ?: 0) % 5 == 0) {
                viewModel.stateSubject.l(SnipState.ReviewAppState)
            }
        }
    }
}
