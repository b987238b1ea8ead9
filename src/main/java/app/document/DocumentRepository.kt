/*
 * Writes a PDF by hand, without a PDF library. get() gathers the photos, writePdf() streams the
 * file, and then the photos are removed and the session is told not to restore them. writePdf
 * numbers the objects in order and records each one's byte offset for the cross-reference table.
 */
package app.document

import android.graphics.BitmapFactory
import app.storage.StorageDirectories
import app.session.SessionRepository
import java.io.File
import java.io.OutputStream

/**
 * Builds the PDF from the PDF camera's photos: one page per photo, in the order they were taken,
 * each page the photo's own JPEG (DCTDecode) at one point per pixel.
 */
class DocumentRepository(
    private val directories: StorageDirectories,
    private val session: SessionRepository
) {

    /**
     * Writes the PDF to [StorageDirectories.pdfFile], then deletes the photos, which the PDF now
     * holds, so no restore is offered for them.
     */
    fun get(): File {
        // Oldest first by modification time. A missing or unreadable directory gives an empty list
        // and a PDF with no pages.
        val photos = directories.photosDirectory().listFiles().orEmpty().sortedBy { it.lastModified() }
        val pdf = directories.pdfFile()
        // If writing throws, use still closes the stream, and the photos and the restore flag stay
        // as they were, because the deletes come after.
        pdf.outputStream().use { writePdf(photos, it) }
        photos.forEach { it.delete() }
        session.restorePhotos = false
        return pdf
    }

    private fun writePdf(photos: List<File>, out: OutputStream) {
        // Written straight to out; position counts the bytes for the cross-reference table.
        var position = 0
        fun put(bytes: ByteArray) {
            out.write(bytes)
            position += bytes.size
        }
        val offsets = mutableListOf<Int>()
        fun obj(text: String, stream: ByteArray? = null) {
            offsets += position
            // offsets.size after the add is the 1-based object number, so the obj() calls must
            // follow the numbering that kids assumes.
            put("${offsets.size} 0 obj\n$text\n".toByteArray())
            if (stream != null) {
                put("stream\n".toByteArray())
                put(stream)
                put("\nendstream\n".toByteArray())
            }
            put("endobj\n".toByteArray())
        }
        put("%PDF-1.4\n".toByteArray())
        // Objects 1 and 2 are the catalog and page tree; each page then takes three: page, image
        // and content stream.
        val kids = photos.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [$kids] /Count ${photos.size} >>")
        photos.forEachIndexed { i, photo ->
            val jpeg = photo.readBytes()
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, size)
            val (w, h) = size.outWidth to size.outHeight
            // With two photos, kids is 3 0 R 6 0 R, and the second page uses objects 6, 7 and 8.
            val page = 3 + i * 3
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] " +
                "/Resources << /XObject << /Im0 ${page + 1} 0 R >> >> /Contents ${page + 2} 0 R >>")
            obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB " +
                "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
            // Scales the image's unit square to w by h, so a 3000 by 4000 photo fills a 3000 by
            // 4000 point page.
            val content = "q $w 0 0 $h 0 0 cm /Im0 Do Q".toByteArray()
            obj("<< /Length ${content.size} >>", content)
        }
        // Entry 0 is the fixed head of the free list; every entry is exactly 20 bytes, as the
        // format needs.
        val xref = StringBuilder("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { xref.append(it.toString().padStart(10, '0')).append(" 00000 n \n") }
        // position is still the byte offset where xref begins, because it was captured before the
        // table was written.
        xref.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$position\n%%EOF\n")
        put(xref.toString().toByteArray())
    }
}
