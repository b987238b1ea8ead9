/*
 * MediaStore.Downloads exists only from API 29, and @RequiresApi makes lint flag callers that lack
 * that check.
 */
package app.storage

import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.RequiresApi

object DownloadsUri {
    @RequiresApi(29)
    fun getContentUri(): Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
}
