/*
 * Process-wide pool of CustomWebViews and their handlers; a view counts as detached once its
 * MutableContextWrapper's base context is no longer an Activity.
 */
package app.action

import android.app.Activity
import android.content.MutableContextWrapper

object WebViewRegistry {

    val views = mutableMapOf<CustomWebView, JsMessageHandler>()

    fun findDetachedWebView(): CustomWebView? = views.keys.firstOrNull {
        (it.context as MutableContextWrapper).baseContext !is Activity
    }

}
