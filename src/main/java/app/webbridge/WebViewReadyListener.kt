/*
 * Holds back the first frames of a view until the fragment's web view is ready.
 */
package app.webbridge

import android.view.View
import android.view.ViewTreeObserver

// Holds back drawing until the web view is ready, for at most 4.5 seconds
internal class WebViewReadyListener(
    private val owner: WebFragment,
    private val view: View,
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Taken when the listener is built, so the 4500 ms limit counts from then and not from the
     * first frame.
     */
    private val startTimeMillis = System.currentTimeMillis()
    override fun onPreDraw(): Boolean = when {
        // Once either condition holds, the listener removes itself and lets this frame draw, while
        // false cancels the frame.
        owner.webView.isAlive || System.currentTimeMillis() - startTimeMillis > 4500L -> {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            true
        }
        else -> false
    }
}
