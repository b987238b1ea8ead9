/*
 * Sets up the WebView that hosts the web app and holds the state other classes share through it:
 * the load stage, the pause flag, the timeout pieces and the hooks for URL overrides, request
 * interception and render-process loss. The view only stores these; the clients and callers that
 * read them drive the loading, timeouts and hooks.
 */
package app.action

import android.content.MutableContextWrapper
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

/** The web app's view; kept in WebViewRegistry so a loaded page outlives its fragment. */
class CustomWebView(context: MutableContextWrapper) : WebView(context, null, 0) {

    /** Declaration order is the load order; callers compare states with < and >. */
    enum class LoadingState { NOT_STARTED, STARTED_LOADING, LOADED_SUCCESSFULLY, INITIALIZED }

    var loadingState = LoadingState.NOT_STARTED
    /**
     * True from STARTED_LOADING onward, not only at INITIALIZED, because it compares against
     * NOT_STARTED.
     */
    val isInitialized: Boolean
        get() = loadingState > LoadingState.NOT_STARTED
    @JvmField var isPaused = false

    val loadStates: PublishProcessor<LoadState> = PublishProcessor.create()
    /**
     * The same processor seen as a Flowable; being a PublishProcessor, it gives each subscriber
     * only the states emitted after it subscribes.
     */
    val webpageLoadingStatus: Flowable<LoadState> = loadStates

    @JvmField var loadingTimedOut = false
    @JvmField val loadingHandler = Handler(Looper.getMainLooper())
    @JvmField val loadingTimeout = SetFlagRunnable(this)

    @JvmField var overrideUrlLoading: UrlOverrideListener? = null
    @JvmField var interceptRequest: InterceptHandler? = null
    @JvmField var renderProcessGone: WebViewCallbacks? = null
    lateinit var assetLoader: WebViewAssetLoader

    /**
     * Runs before any page can load, so every page gets JavaScript, DOM storage and database
     * storage.
     */
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        webViewClient = ErrorHandlingWebViewClient(this)
    }

    /**
     * Java callers may use these or the fields; both write the same field.
     */
    fun setOverrideUrlLoading(listener: UrlOverrideListener?) { overrideUrlLoading = listener }
    fun setInterceptRequest(handler: InterceptHandler?) { interceptRequest = handler }
    fun setRenderProcessGone(callbacks: WebViewCallbacks?) { renderProcessGone = callbacks }
}

/** Takes a URL before it loads: true when it was a login page. */
interface UrlOverrideListener {
    fun shouldHandleLogin(url: String): Boolean
}

/** Holder of the screen that a render-process crash rebuilds. */
interface WebViewCallbacks
