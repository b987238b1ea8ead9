/*
 * Calls uiEvents.h with ScanResult.Success for each response it receives; the response itself is
 * ignored.
 */
package app.camera.scanner

import com.prireren.snip.api.model.response.SnipResponse

internal class SnipSuccessHandler(
    private val viewModel: SnipViewModel
) : (SnipResponse) -> Unit {
    override fun invoke(response: SnipResponse) {
        viewModel.uiEvents.h(ScanResult.Success)
    }
}
