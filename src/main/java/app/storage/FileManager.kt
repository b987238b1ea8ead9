/*
 * Moves bytes between a content URI, a Bitmap, private app storage, the public Downloads folder,
 * the cache and the network, and implements FileRepository. Each method opens and closes its own
 * streams, so calls share no state except the fixed Downloads directory. saveBytes falls back to
 * filesDir when permission is missing, which is the same place copyToDownloads reads from.
 * Failures are thrown as exceptions rather than returned. createFlowable hands a FileSource to
 * FileEmitter for streaming.
 */
package app.storage

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException
import kotlin.math.max

class FileManager(val context: Context, val directories: StorageDirectories) : FileRepository {
    companion object {
        /**
         * Resolved once, when the companion is first used; every Downloads path built here sits
         * under it.
         */
        val downloadsDirectory: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    }

    /**
     * Reads the whole content into memory and returns it as one Base64 line. A null stream from
     * the resolver becomes FileNotFoundException, and use closes the stream on every path.
     */
    override fun encodeUriToBase64(uri: Uri) = context.run {
        contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("Uri is missing")
    }.use { input ->
        val output = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, input.available()))
        input.copyTo(output)
        val inputBytes = output.toByteArray()
        // NO_WRAP leaves out the line breaks Base64 would otherwise insert every 76 characters.
        Base64.encodeToString(inputBytes, Base64.NO_WRAP)
    }

    override fun saveBitmap(bitmap: Bitmap, photo: Boolean): File {
        // Photos get a fresh UUID name each time, so they never collide; the other branch reuses
        // whatever single path outputFile() gives and overwrites it.
        val file = if (photo) {
            val folder = directories.photosDirectory()
            val name = "photo ${UUID.randomUUID()}.jpg"
            if (!folder.exists()) folder.mkdirs()
            File(folder, name)
        } else {
            directories.outputFile()
        }
        val stream = file.outputStream()
        // Always JPEG at quality 80, whatever the bitmap came from; use closes the stream even if
        // compress throws.
        stream.use { writer -> bitmap.compress(Bitmap.CompressFormat.JPEG, 80, writer) }
        return file
    }

    /**
     * Returns the Downloads path for fileName. The source is always the same name under filesDir,
     * and it is deleted in both branches.
     */
    override fun copyToDownloads(
        fileName: String,
        copy: Boolean,
    ): File = File(downloadsDirectory, fileName).apply {
        File(context.filesDir, fileName).let { source ->
            if (copy) {
                // Checks run in order: a missing source fails first, then an existing destination
                // must be deletable, and only then is a directory or file created.
                when {
                    !source.exists() -> throw NoSuchFileException(source, null,
                        "The source file doesn't exist.")
                    exists() && !delete() -> throw FileAlreadyExistsException(source,
                        this,
                        "Tried to overwrite the destination, but failed to delete it.")
                    // For a directory only the empty target directory is made; its contents are
                    // not copied.
                    source.isDirectory -> if (!mkdirs()) throw FileSystemException(source,
                        this,
                        "Failed to create target directory.")
                    else -> {
                        parentFile?.mkdirs()
                        FileInputStream(source).use { input ->
                            FileOutputStream(this).use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
                source.delete()
            } else {
                // With copy false nothing is written, so the returned File may not exist.
                source.delete()
            }
        }

    }

    /**
     * On Android Q and later the bytes go through MediaStore, yet the Downloads File path is still
     * returned. If insert returns null, nothing is written and no error is raised.
     */
    override fun saveBytes(fileName: String, bytes: ByteArray): File = File(downloadsDirectory, fileName).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Files.FileColumns.DISPLAY_NAME, name)
                // The MIME type comes from the extension; for example, report.pdf gives
                // application/pdf.
                put(MediaStore.Files.FileColumns.MIME_TYPE, "application/$extension")
                put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val contentUri = DownloadsUri.getContentUri()

            context.contentResolver.insert(contentUri, contentValues)?.let { uri ->
                context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
            }
        } else {
            when {
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED -> writeBytes(bytes)
                else -> {
                    // Without the permission, the bytes are still kept under the same name in
                    // filesDir, where copyToDownloads can later pick them up, and then
                    // SecurityException is thrown.
                    File(context.filesDir, fileName).writeBytes(bytes)
                    throw SecurityException("WRITE_EXTERNAL_STORAGE permission is required")
                }
            }
        }
    }

    /**
     * Takes the extension from the last segment of the URL path: /a/b/cat.jpeg gives copied.jpeg,
     * and a segment with no dot or an unparsable URL gives copied.png. The name is fixed, so each
     * call overwrites the previous copy. The result is a FileProvider content URI for the cached
     * file.
     */
    override fun downloadToCache(url: String) = File(context.cacheDir, "copied.${run {
        try {
            val lastSegment = URL(url).path.substringAfterLast('/')
            lastSegment.substringAfterLast('.', "").ifEmpty { "png" }
        } catch (e: Exception) {
            "png"
        }
    }}").apply {
        // A blocking network read on the calling thread. The URL is parsed again here, so a
        // malformed one throws at this point.
        URL(url).openConnection().getInputStream().buffered().use { inputStream ->
            FileOutputStream(this).buffered().use { outputStream -> inputStream.copyTo(outputStream) }
        }
    }.let { file ->
        FileProvider.getUriForFile(context, "com.prireren.snip.fileprovider", file)
    }

    override fun createFlowable(source: FileSource): Flowable<Any> {
        // BUFFER keeps every emitted item queued, without bound, until the subscriber requests it.
        return Flowable.create<Any>(FileEmitter(source, this), BackpressureStrategy.BUFFER)
    }
}
