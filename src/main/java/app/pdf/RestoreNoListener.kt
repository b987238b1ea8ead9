/*
 * Handles the decline button of the restore dialog. It clears restorePhotos first, then empties
 * the photos directory and tells resultSubject subscribers with AllPdfFilesDeleted.
 */
package app.pdf

import android.content.DialogInterface

/** Deletes the earlier photos, so the PDF starts with no pages. */
class RestoreNoListener(private val fragment: GartaRaFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.sessionRepository.restorePhotos = false
        val viewModel = fragment.viewModel
        // listFiles is null when the directory is missing, and then nothing is deleted.
        viewModel.fileStore.photosDirectory().listFiles()?.forEach { it.delete() }
        viewModel.resultSubject.onNext(PdfEvent.AllPdfFilesDeleted)
    }
}
