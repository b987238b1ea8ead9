package app.buffer

import java.io.Closeable

/** Supplies a stream of bytes. */
interface Source : Closeable {
    /**
     * Both byteCount and the result are Long, so counts are not limited to Int range.
     */
    fun read(
        sink: Buffer,
        byteCount: Long
    ): Long

    /** Returns the timeout for this source. */
    fun timeout(): Timeout
}
