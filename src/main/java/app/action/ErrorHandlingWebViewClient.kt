/*
 * Turns WebView page callbacks into LoadState events on the owning CustomWebView's loadStates
 * stream. onPageStarted clears the error flag, sets STARTED_LOADING, emits Loading and re-arms a
 * 7-second timeout. Errors for the page being shown emit ErrorLoading and set hasError, which
 * stops onPageFinished from emitting Success for that load. The paired overloads for errors, URL
 * overriding and request interception each pass their arguments to shared logic, so both API
 * shapes behave the same. A lost render process destroys the view and schedules a recovery task.
 */
package app.action

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.FragmentUtils
import app.ui.util.ViewExtensions
import com.prireren.snip.R

class ErrorHandlingWebViewClient(private val webView: CustomWebView) : WebViewClient() {
    /**
     * Set by reportError and cleared by each onPageStarted, so it covers only the current load.
     */
    private var hasError = false

    /**
     * Acts only when the failing URL equals the view's current URL, or the current URL contains
     * "offline" and the failing one contains "index" (case-sensitive). Failures of other resources
     * on the page are ignored, and a null or unlisted code maps to "Unexpected error".
     */
    fun reportError(failingUrl: String?, errorCode: Int?) {
        if ((webView.url == failingUrl) || ((webView.url?.contains(
                "offline",
                false
            ) == true && failingUrl?.contains("index", false) == true))
        ) {
            // Errors arriving while the view is still INITIALIZED emit nothing and leave hasError
            // unset.
            if (webView.loadingState != CustomWebView.LoadingState.INITIALIZED) {
                val message = when (errorCode) {
                    WebViewClient.ERROR_BAD_URL -> "Check entered URL.."
                    WebViewClient.ERROR_CONNECT -> "Failed to connect to the server"
                    WebViewClient.ERROR_HOST_LOOKUP -> "Server or proxy hostname lookup failed"
                    WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> "Failed to perform SSL handshake"
                    WebViewClient.ERROR_PROXY_AUTHENTICATION -> "User authentication failed on proxy"
                    WebViewClient.ERROR_AUTHENTICATION -> "User authentication failed on server"
                    WebViewClient.ERROR_TOO_MANY_REQUESTS -> "Too many requests during this load"
                    WebViewClient.ERROR_UNKNOWN -> "Generic error"
                    WebViewClient.ERROR_UNSUPPORTED_SCHEME -> "unsupported scheme"
                    WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> "Unsupported authentication scheme (not basic or digest)"
                    WebViewClient.ERROR_IO -> "The server failed to communicate. Try again later."
                    WebViewClient.ERROR_TIMEOUT -> "The server is taking too much time to communicate. Try again later."
                    WebViewClient.ERROR_REDIRECT_LOOP -> "Too many redirects"
                    WebViewClient.ERROR_FILE -> "Generic file error"
                    WebViewClient.ERROR_FILE_NOT_FOUND -> "File not found"
                    else -> {
                        "Unexpected error"
                    }
                }
                // A null current URL becomes the text "null" through toString.
                webView.loadStates.onNext(LoadState.ErrorLoading(webView.url.toString(), message))
                hasError = true
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Other URLs finishing (for example frames) are ignored; Success needs the main URL, no
        // error since the last start, and a state past INITIALIZED.
        if (webView.url == url) {
            if (!hasError && webView.loadingState != CustomWebView.LoadingState.INITIALIZED) {
                webView.loadingState = CustomWebView.LoadingState.LOADED_SUCCESSFULLY
                webView.loadStates.onNext(LoadState.Success)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.loadingState = CustomWebView.LoadingState.STARTED_LOADING
        webView.loadingTimedOut = false
        hasError = false
        webView.loadStates.onNext(LoadState.Loading)
        // Restart the loading timeout
        webView.loadingHandler.removeCallbacks(webView.loadingTimeout)
        // The timeout runs 7000 ms after each page start, and the removal just before it keeps
        // only one timeout pending.
        webView.loadingHandler.postDelayed(webView.loadingTimeout, 7000L)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        // A null request yields the URL text "null", which will not match a real page URL.
        val url = request?.url.toString()
        reportError(url, e?.errorCode)
    }

    /**
     * Older-API overload; it takes the same path as the request-based one.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        reportError(failingUrl, errorCode)
    }

    /**
     * Returning true tells the WebView the crash was handled. It is handled only when a
     * renderProcessGone holder is set, which is assumed to be a BrowserHolder. In that case the
     * dead view is destroyed, dropped from the registry, a please_restart toast is shown, and
     * recovery is posted 1000 ms later.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return if (webView.renderProcessGone != null) {
            val fragment = (webView.renderProcessGone as BrowserHolder).fragment
            val goneWebView = view as CustomWebView?
            if (goneWebView != null) {
                goneWebView.destroy()
                WebViewRegistry.views.remove(goneWebView)
            }
            FragmentUtils.showResourceToast(fragment, R.string.please_restart, true)
            if (goneWebView != null) {
                ViewExtensions.postDelayedAction(goneWebView, 1000L, RenderProcessRecoveryTask(fragment))
            }
            true
        } else super.onRenderProcessGone(view, detail)
    }

    /**
     * A login URL claimed by the override handler stops here. Any other URL is loaded by this same
     * view, and returning true cancels the WebView's own navigation, so links never leave this
     * WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        webView.overrideUrlLoading?.run {
            if (shouldHandleLogin(url)) {
                return true
            }
        }

        view.loadUrl(url)
        return true
    }

    /**
     * Same rule as the string overload, applied to the request's URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        webView.overrideUrlLoading?.run {
            if (shouldHandleLogin(request.url.toString())) {
                return true
            }
        }

        view.loadUrl(request.url.toString())
        return true
    }

    /**
     * A non-null response from the custom interceptor wins; otherwise the asset loader decides,
     * and its null lets the network load proceed.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        webView.interceptRequest?.run {
            intercept(request.url)?.let {
                return it
            }
        }
        return webView.assetLoader.shouldInterceptRequest(request.url)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        // A null URL is not intercepted at all.
        url ?: return null
        val parse = Uri.parse(url)
        webView.interceptRequest?.run {
            intercept(parse)?.let {
                return it
            }
        }
        return webView.assetLoader.shouldInterceptRequest(parse)
    }
}
