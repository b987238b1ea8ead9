/*
 * Where a PDF comes from: a Uri or photos.
 */
package app.pdf

import android.net.Uri

sealed interface PdfSource {
    class PdfFromUri(val uri: Uri) : PdfSource
    data object PdfFromPhotos : PdfSource
}
