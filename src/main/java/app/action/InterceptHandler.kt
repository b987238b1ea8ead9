/*
 * Contract for supplying a response for a requested Uri, or null to decline it.
 */
package app.action

import android.net.Uri
import android.webkit.WebResourceResponse

interface InterceptHandler {
    fun intercept(request: Uri): WebResourceResponse?
}
