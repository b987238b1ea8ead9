package app.buffer

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

/** Receives a stream of bytes. */
interface Sink : Closeable, Flushable {
    fun write(
        source: Buffer,
        byteCount: Long
    )

    /**
     * Flush failures surface as IOException, which callers must handle.
     */
    @Throws(IOException::class)
    override fun flush()

    /** Returns the timeout for this sink. */
    fun timeout(): Timeout

    override fun close()
}
