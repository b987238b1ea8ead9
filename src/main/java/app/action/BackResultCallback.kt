/*
 * Decides what a back press does once the web app has said whether it stepped back itself. It
 * reads and changes the exitPending flag, the handler and the enabled state of
 * MainSnipWebFragment.BackCallback.
 */
package app.action

import android.webkit.ValueCallback
import app.ui.util.showResourceToast
import com.prireren.snip.R

/**
 * Gets backToMainView()'s answer: "true" when the web app stepped back itself. Otherwise the first
 * press asks for another within 3 s, and a second press in that time leaves the screen.
 */
class BackResultCallback(
    private val callback: MainSnipWebFragment.BackCallback,
    private val fragment: MainSnipWebFragment,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val handled = value.toBoolean()
        // A handled press clears a waiting exit, so the next unhandled press starts a new 3 s
        // window instead of leaving.
        if (callback.exitPending && handled) callback.exitPending = false
        if (callback.exitPending) {
            callback.isEnabled = false
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        } else if (!handled) {
            // Drops any older reset, so only the newest 3 s timer can clear the flag.
            callback.handler.removeCallbacksAndMessages(null)
            callback.handler.postDelayed({ callback.exitPending = false }, 3000L)
            fragment.showResourceToast(R.string.press_back_again, false)
            callback.exitPending = true
        }
    }
}
