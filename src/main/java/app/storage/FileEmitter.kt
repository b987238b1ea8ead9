/*
 * A Flowable source whose input is opened anew for each subscriber and closed when reading stops.
 */
package app.storage

import android.util.Base64
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

/**
 * Reads the source's bytes in pieces of BYTES_PER_PAGE and emits each one as Base64 text: a Uri's
 * content, or with no Uri the PDF made from the photos.
 */
class FileEmitter(private val source: FileSource, private val fileManager: FileManager) : FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // A null stream from the resolver becomes FileNotFoundException, which Flowable.create
        // turns into onError.
        val input = when (source) {
            is FileSource.UriSource -> fileManager.context.contentResolver.openInputStream(source.uri)
            is FileSource.NoUri -> fileManager.directories.pdfFile().inputStream()
        } ?: throw java.io.FileNotFoundException("Uri is missing")
        input.use {
            val buffer = ByteArray(BYTES_PER_PAGE)
            while (!emitter.isCancelled) {
                var read = 0
                // Fills the buffer fully unless the stream ends, so every piece but the last holds
                // exactly BYTES_PER_PAGE bytes. For example, 5,000,000 bytes give pieces of
                // 2,239,488, 2,239,488 and 521,024.
                while (read < BYTES_PER_PAGE) {
                    val count = it.read(buffer, read, BYTES_PER_PAGE - read)
                    if (count < 0) break
                    read += count
                }
                if (read == 0) break
                emitter.onNext(Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP))
            }
        }
        emitter.onComplete()
    }

    companion object {
        /**
         * A multiple of 3 (3 × 746,496), so full pieces encode with no padding, and the joined
         * pieces decode as one text.
         */
        const val BYTES_PER_PAGE = 2239488
    }
}
