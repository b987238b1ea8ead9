/*
 * Events the conversion view model sends to the camera screen: listings, newly cropped pages, all
 * pages deleted, and errors.
 */
package app.pdf

import android.graphics.Bitmap
import java.io.File

sealed interface PdfEvent {
    class FilesFoundEvent(val files: Array<File>) : PdfEvent
    data object AllPdfFilesDeleted : PdfEvent
    data class ErrorEvent(val ex: Throwable) : PdfEvent
    data class CroppedBitmapEvent(val bitmap: Bitmap, val countOfFiles: Int) : PdfEvent
}
