/*
 * Copies and writes app files: it exports files from the private filesDir into the public
 * Downloads directory, reads a content Uri into Base64, compresses bitmaps to JPEG and writes raw
 * bytes to Downloads. exportFile and saveBytes share the downloadsDir resolved once in the
 * companion. saveBytes goes through MediaStore from Android Q on, and below that writes the file
 * directly when the storage permission is granted. Unnamed bitmaps all go to one fixed file, so
 * each such save replaces the one before.
 */
package app.files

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
import photos.PhotoDirectories
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

/**
 * 默认实现的文件保存器
 */
class DefaultFileSaver(private val context: Context, private val photoDirs: PhotoDirectories) : FileSaver {

    companion object {
        // 从该版本起通过MediaStore写入下载目录
        private const val PROTECTED_STORAGE = Build.VERSION_CODES.Q

        /**
         * 下载目录，导出的文件会保存在这里
         */
        val downloadsDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    }

    @Throws(IOException::class)
    override fun exportFile(fileName: String, move: Boolean): File {
        val from = context.filesDir.resolve(fileName)
        val dest = downloadsDir.resolve(fileName)

        if (!move) {
            // 不移动时直接删除源文件
            from.delete()
            return dest
        }

        // The source is checked before the destination is deleted, so a missing source leaves an
        // existing destination untouched.
        if (!from.exists())
            throw NoSuchFileException(from, reason = "The source file doesn't exist.")

        // An existing destination is replaced; if it cannot be deleted, the method throws rather
        // than writing over it.
        if (dest.exists()) {
            val deleted = dest.delete()
            if (!deleted) throw FileAlreadyExistsException(
                from,
                dest,
                reason = "Tried to overwrite the destination, but failed to delete it."
            )
        }

        if (from.isDirectory) { // 移动文件夹
            val createdDirs = dest.mkdirs()
            if (!createdDirs) throw FileSystemException(from, dest, "Failed to create target directory.")
        } else {        // 移动文件
            // The parent directories must exist, or opening the output stream throws
            // FileNotFoundException.
            dest.parentFile?.mkdirs()
            // The copy finishes before the source is deleted, so if it throws, the exception
            // propagates and the source is kept; use closes both streams either way.
            from.inputStream().use { inputStream ->
                dest.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
        // 移动文件之后，删除源文件
        from.delete()
        return dest
    }

    @Throws(IOException::class)
    override fun readUriAsBase64(uri: Uri): String {
        // A null stream from the resolver becomes a RuntimeException, not an IOException.
        val content = context.contentResolver.openInputStream(uri) ?: throw RuntimeException("Uri is missing")
        return content.use {
            // available() is only an estimate, so it sets the starting capacity and the stream
            // grows as needed; for example, 100 available bytes give an 8192-byte buffer.
            val outputStream = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, it.available()))
            content.copyTo(outputStream)
            // NO_WRAP keeps the Base64 output on a single line.
            Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun saveBitmap(bitmap: Bitmap, needName: Boolean): File {
        // Named photos get a random UUID so they never clash; the unnamed crop file is overwritten
        // on every call.
        val file = if (needName) {
            // 需要命名时，保存到照片目录中，文件名中包含随机id
            val name = "photo ${UUID.randomUUID()}.jpg"
            val dir = photoDirs.photoDir()
            if (!dir.exists()) dir.mkdirs()
            File(dir, name)
        } else {
            // 不需要命名时，固定名称即可
            File(photoDirs.context.filesDir, "crop_photo.jpg")
        }

        // 写入文件
        file.outputStream().use {
            // Quality is 80 on the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        return file
    }

    @Throws(IOException::class)
    override fun saveBytes(fileName: String, bytes: ByteArray): File {
        val file = downloadsDir.resolve(fileName)
        return if (Build.VERSION.SDK_INT >= PROTECTED_STORAGE) {
            // 通过MediaStore写入系统下载目录
            val mimeType = "application/${file.extension}"
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.name)
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType)
            contentValues[MediaStore.MediaColumns.RELATIVE_PATH] = Environment.DIRECTORY_DOWNLOADS

            // If MediaStore refuses the insert, the path is returned without anything being
            // written.
            val uri: Uri = context.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return file

            context.contentResolver.openOutputStream(uri)?.use {
                it.write(bytes)
            }
            // The returned File is built from downloadsDir, not read back from the inserted Uri.
            file
        } else {
            // 写入下载路径，该路径需要WRITE_EXTERNAL_STORAGE权限
            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            // Without permission the bytes are kept in filesDir under the same name before the
            // SecurityException is thrown.
            if (!hasPermission) {
                // 先将文件写到应用私有目录
                context.filesDir.resolve(fileName).writeBytes(bytes)
                throw SecurityException()
            }
            // 直接写入文件
            file.writeBytes(bytes)
            file
        }
    }
}
