package app.pdf

/**
 * Reports a failed save as FileSavedError, passing the throwable through unchanged.
 */
internal class PdfSaveErrorSender(
    private val viewModel: PdfViewModel
) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        viewModel.events.h(PdfEvent.FileSavedError(ex))
    }
}
