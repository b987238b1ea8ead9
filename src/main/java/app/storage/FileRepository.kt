/*
 * Declares the storage operations the app calls; FileManager implements all of them, each
 * returning the resulting File, Uri or Base64 text.
 */
package app.storage

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.rxjava3.core.Flowable
import java.io.File

interface FileRepository {
    fun encodeUriToBase64(uri: Uri): String

    fun saveBitmap(bitmap: Bitmap, photo: Boolean): File

    fun copyToDownloads(fileName: String, copy: Boolean): File

    fun saveBytes(fileName: String, bytes: ByteArray): File

    fun downloadToCache(url: String): Uri

    fun createFlowable(source: FileSource): Flowable<Any>
}
