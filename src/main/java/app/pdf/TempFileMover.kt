/*
 * Calls events.h with TempFileMoved for the file only if shouldSend was true at construction.
 */
package app.pdf

import app.photos.PdfEvent
import java.io.File

internal class TempFileMover(
    private val viewModel: PdfViewModel,
    private val shouldSend: Boolean
) : (File) -> Unit {
    override fun invoke(file: File) {
        if (shouldSend) {
            viewModel.events.h(PdfEvent.TempFileMoved(file))
        }
    }
}
