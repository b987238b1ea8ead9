/*
 * Turns each PDF event from the view model into a reaction in the UI. Ready data is uploaded into
 * the web page and then triggers a review request. Errors become toasts, and a saved or moved file
 * starts a download. A security failure on save asks for storage permission. After any event the
 * handler pushes the empty event so the same one is not handled twice.
 */
package app.webbridge

import app.pdf.PdfEvent
import fragment.showToast
import fragment.showToastRes
import fragment.requestInAppReview

internal class SnipStateHandler(
    private val owner: WebFragment,
) : Function1<PdfEvent, Unit> {
    override operator fun invoke(state: PdfEvent) {
        if (state is PdfEvent.PdfDataReady) {
            try {
                val handler = owner.eventHandler

                if (handler != null) {
                    handler.dispatch(WebCommand.UploadPdf(state.data.base64, state.data.pdfFileName), null)
                }

                owner.requestInAppReview()
            } catch (oom: OutOfMemoryError) {
                oom.printStackTrace()
                owner.showToastRes(R.string.err_file_not_loaded, true)
            }
        } else if (state is PdfEvent.PdfError) {
            val err = state.error
            val msg = if (err is OutOfMemoryError) owner.getString(R.string.err_out_of_memory) else err.message
            owner.showToast(msg)
        } else if (state is PdfEvent.FileSaved) {
            WebFragment.onDownloadRequested(owner, state.file)
        } else if (state is PdfEvent.FileSaveError) {
            if (state.error is SecurityException) {
                owner.documentLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                owner.showToast(state.error.message)
            }
        } else if (state is PdfEvent.TempFileMoved) {
            WebFragment.onDownloadRequested(owner, state.file)
        } else state is PdfEvent.PdfEmpty

        owner.snipViewModel.pdfEvents.onNext(PdfEvent.PdfEmpty)
        return
    }
}
