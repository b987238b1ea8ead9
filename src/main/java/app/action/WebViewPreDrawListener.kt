package app.action

import android.view.View
import android.view.ViewTreeObserver

class WebViewPreDrawListener(
    private val view: View,
    private val fragment: MainSnipWebFragment,
    private val startTime: Long,
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Returning false skips this frame. Once drawing is allowed, the listener removes itself and
     * never blocks again.
     */
    override fun onPreDraw(): Boolean {

        // Hold drawing until the page got past the start of loading or 4 seconds have passed
        return if ((fragment.webView.loadingState > CustomWebView.LoadingState.STARTED_LOADING || (System.currentTimeMillis() - startTime) > 4000)) {
            // Remove the listener to prevent being called in the future
            view.viewTreeObserver.removeOnPreDrawListener(this)

            true
        } else false

    }
}
