package app.storage

import android.content.Context
import java.io.File

/** Where the app keeps its working files. */
class StorageDirectories(val context: Context) {
    /** Photos taken for a PDF, one JPEG a page. */
    fun photosDirectory(): File = File(context.filesDir, "photos")

    /** The cropped image sent for recognition. */
    fun outputFile(): File = File(context.filesDir, "crop_photo.jpg")

    /** The PDF made from the photos, handed to the web app in chunks. */
    fun pdfFile(): File = File(context.filesDir, "photos.pdf")
}
