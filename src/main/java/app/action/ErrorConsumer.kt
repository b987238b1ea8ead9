/*
 * Turns a fragment result into a limit-dialog event for the web app. A missing errorId becomes the
 * text null, and nothing is sent while webEventSender is null.
 */
package app.action

import android.os.Bundle

/** A snip refused for its limit ("errorKey" result) opens the web app's limit dialog. */
class ErrorConsumer(private val fragment: MainSnipWebFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        fragment.webEventSender?.dispatch(AppEvent.OpenSnipLimitDialog(result.getString("errorId").toString()), null)
    }
}
