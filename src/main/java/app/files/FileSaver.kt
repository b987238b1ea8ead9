package app.files

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * 文件保存器
 */
interface FileSaver {

    /**
     * 将文件保存到外部存储器
     */
    @Throws(IOException::class)
    fun exportFile(fileName: String, move: Boolean): File

    /**
     * 读取Uri返回Base64
     */
    @Throws(IOException::class)
    fun readUriAsBase64(uri: Uri): String

    /**
     * 将bitmap压缩成JPEG并保存
     */
    @Throws(FileNotFoundException::class)
    fun saveBitmap(bitmap: Bitmap, needName: Boolean): File

    /**
     * 保存bytes到外部存储器
     */
    @Throws(IOException::class)
    fun saveBytes(fileName: String, bytes: ByteArray): File
}
