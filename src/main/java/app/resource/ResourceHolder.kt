/*
 * Keeps a volatile closed flag, a SyncLock, and an insertion-ordered entry map and tag set; the
 * companion helper closes a nullable AutoCloseable.
 */
package app.resource

import app.io.Closeables
import app.sync.SyncLock
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ResourceHolder {
  @Volatile private var closed = false
  private val lock = SyncLock()
  private val entries = LinkedHashMap<Any, Any?>()
  private val tags = LinkedHashSet<Any>()

  companion object {
    /** Closes [closeable] if present, rethrowing any failure as a [RuntimeException]. */
    @JvmStatic
    public fun closeUnchecked(closeable: AutoCloseable?) {
      if (closeable != null) {
        try {
          Closeables.close(closeable)
        } catch (e: Exception) {
          // Even an unchecked exception is wrapped, so callers always get a RuntimeException with
          // the original failure as its cause.
          throw RuntimeException(e)
        }
      }
    }
  }
}
