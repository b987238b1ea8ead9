/*
 * A closed set of UI events that carry file arrays, an all-PDFs-deleted signal, errors or cropped
 * bitmaps; because it is sealed, when-expressions over it can be exhaustive.
 */
package app.gartara

import android.graphics.Bitmap
import java.io.File

sealed interface ViewEvent {
    class FilesEvent(
            @JvmField
            val files: Array<File>,
    ) : ViewEvent

    data object AllPdfFilesDeleted : ViewEvent

    data class ErrorEvent(
            @JvmField
            val ex: Throwable,
    ) : ViewEvent

    data class CroppedBitmapEvent(
            @JvmField
            val bitmap: Bitmap,
    ) : ViewEvent
}
