package app.pdf

import app.photos.PdfEvent

/**
 * Reports a failed save as FileSaveError, passing the throwable through unchanged.
 */
internal class PdfSaveErrorSender(
    private val viewModel: PdfViewModel
) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        viewModel.events.h(PdfEvent.FileSaveError(ex))
    }
}
