/*
 * Calls the view model's events.h with each saved file wrapped as FileSaved.
 */
package app.pdf

import app.photos.PdfEvent
import java.io.File

internal class PdfFileSavedSender(
    private val viewModel: PdfViewModel
) : (File) -> Unit {
    override fun invoke(file: File) {
        viewModel.events.h(PdfEvent.FileSaved(file))
    }
}
