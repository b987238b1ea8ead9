package app.pdf

import app.photos.PdfEvent

/**
 * Wraps any save failure as a FileSaveError and hands it to the view model's events.
 */
internal class PdfErrorSender(
    private val viewModel: PdfViewModel
) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        viewModel.events.h(PdfEvent.FileSaveError(ex))
    }
}
