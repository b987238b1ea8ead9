/*
 * Moves each web-app action onto the UI thread; when the fragment has no activity, the action is
 * dropped.
 */
package app.action

/** Receives the actions that the web app sends through JsMessageHandler. */
fun interface AppEventListener {
    fun onEvent(action: AppAction)
}

/**
 * The bridge calls arrive on a WebView thread; each action is handed to the fragment's activity
 * UI thread, where EventDispatcher kind 0 runs it.
 */
class UiThreadEventListener(private val fragment: MainSnipWebFragment) : AppEventListener {
    override fun onEvent(action: AppAction) {
        fragment.activity?.runOnUiThread(EventDispatcher(0, fragment, action))
    }
}
