/*
 * Defines the closed set of events the PDF view model pushes through its event subject, so a when
 * over them can be exhaustive.
 */
package app.photos

import android.net.Uri
import java.io.File

sealed interface PdfEvent {
    data object Empty : PdfEvent
    data class FileSaved(val file: File) : PdfEvent
    data class TempFileMoved(val file: File) : PdfEvent
    data class FileSaveError(val ex: Throwable) : PdfEvent
    data object ReviewApp : PdfEvent
    data class Base64PdfFileEvent(val base64: String, val fileName: String) : PdfEvent
    data class Base64PdfError(val ex: Throwable) : PdfEvent
    data object DismissProgressDialog : PdfEvent
    data object ShowProgressDialog : PdfEvent
    data class ImageSavedUri(val uri: Uri) : PdfEvent
    data class GeneratedPdfFromPhotos(val fileName: String) : PdfEvent
    /**
     * The error may be null, because ActionLambda kind 0 passes the throwable's message.
     */
    data class ToastError(val error: String?) : PdfEvent
}
