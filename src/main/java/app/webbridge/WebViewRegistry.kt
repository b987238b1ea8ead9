/*
 * Process-wide mutable map of LoadingWebView instances keyed by Uri, plus an optional context.
 */
package app.webbridge

import android.content.Context
import android.net.Uri

object WebViewRegistry {
    val webViews = mutableMapOf<Uri, LoadingWebView>()
    var appContext: Context? = null
}
