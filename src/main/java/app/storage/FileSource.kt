/*
 * Tells a file stream its input: a content Uri, or NoUri.instance when there is none.
 */
package app.storage

import android.net.Uri

sealed interface FileSource {
    class UriSource(val uri: Uri) : FileSource

    class NoUri : FileSource {
        companion object {
            @JvmField val instance = NoUri()
        }
    }
}
