/*
 * Turns WebView page events for a LoadingWebView into WebpageLoadingStatus values pushed to its
 * loadingStatusState, and routes requests and navigation through the hooks that view holds.
 * onPageStarted emits Loading and clears the error flag; a main-page error reported afterwards
 * emits ErrorLoading and sets hasError, which stops the following onPageFinished from emitting
 * Success. Both the request-based callbacks and the string-based overloads are overridden with the
 * same logic, so either dispatch path behaves alike. Interception tries the view's
 * interceptRequest first and falls back to its assetLoader, which must be assigned before the
 * first request.
 */
package app.webbridge

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class AppWebViewClient(
    private val webView: LoadingWebView,

    ) : WebViewClient() {
    /**
     * Set by reportLoadError and reset only by onPageStarted; it alone decides whether
     * onPageFinished reports Success.
     */
    var hasError = false


    /**
     * isAlive is set even when the load failed, while loadingFinished stays false after an error.
     */
    override fun onPageFinished(view: WebView, url: String) {
        if (!hasError) {
            webView.loadingFinished = true
            webView.loadingStatusState.onNext(
                WebpageLoadingStatus.Success
            )

        }
        webView.isAlive = true
    }

    /**
     * Per load the sequence is Loading here, then either ErrorLoading or Success.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.loadingStatusState.onNext(
            WebpageLoadingStatus.Loading
        )
        webView.loadingFinished = false
        hasError = false
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // A null request turns into the string "null", which never equals a real page url, so the
        // first check in reportLoadError fails for it.
        reportLoadError(request?.url.toString(), error?.errorCode)
    }

    /**
     * With a handler set, it gets the view and true is returned, telling WebView the crash was
     * handled; otherwise the default handling applies.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        webView.renderProcessGone?.let {
            it.renderProcessError(view as LoadingWebView?)
            return true
        }
        return super.onRenderProcessGone(view, detail)
    }

    /**
     * Counts only errors for the page being shown: the failing url equals webView.url, or the
     * current url contains "offline" while the view is not yet initialized. Errors for
     * subresources on other urls are ignored. The emitted status carries webView.url, not the
     * failing url, and codes missing from the when give a null message.
     */
    private fun reportLoadError(
        url: String?,
        errorCode: Int?,
    ) {
        if (url == webView.url || (webView.url?.contains("offline") == true && !webView.initialized)) {
            webView.loadingStatusState.onNext(
                WebpageLoadingStatus.ErrorLoading(
                    webView.url.toString(),
                    when (errorCode) {
                        WebViewClient.ERROR_HOST_LOOKUP -> "Server or proxy hostname lookup failed"
                        WebViewClient.ERROR_TIMEOUT -> "The server is taking too much time to communicate. Try again later."
                        WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> "Failed to perform SSL handshake"
                        WebViewClient.ERROR_AUTHENTICATION -> "User authentication failed on server"
                        WebViewClient.ERROR_PROXY_AUTHENTICATION -> "User authentication failed on proxy"
                        WebViewClient.ERROR_BAD_URL -> "Check entered URL.."
                        WebViewClient.ERROR_CONNECT -> "Failed to connect to the server"
                        WebViewClient.ERROR_IO -> "The server failed to communicate. Try again later."
                        WebViewClient.ERROR_REDIRECT_LOOP -> "Too many redirects"
                        WebViewClient.ERROR_TOO_MANY_REQUESTS -> "Too many requests during this load"
                        WebViewClient.ERROR_UNKNOWN -> "Generic error"
                        WebViewClient.ERROR_FILE -> "Generic file error"
                        WebViewClient.ERROR_FILE_NOT_FOUND -> "File not found"
                        WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> "Unsupported authentication scheme (not basic or digest)"
                        WebViewClient.ERROR_UNSUPPORTED_SCHEME -> "unsupported scheme"
                        else -> null
                    }
                )
            )
            hasError = true
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // A non-null response from the interceptor is returned as is; a null one falls through to
        // the asset loader.
        webView.interceptRequest?.let {
            it(request.url)?.let { res ->
                return res
            }
        }

        // otherwise let the asset loader handle it
        return webView.assetLoader.shouldInterceptRequest(request.url)
    }

    /**
     * Always returns true, so WebView never navigates on its own: either the login handler
     * consumes the url or the same url is loaded explicitly into this view.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        webView.overrideUrlLoading?.let {
            if (it.handleLoginUrl(request.url.toString())) {
                return true
            }
        }
        view.loadUrl(request.url.toString())

        return true
    }

    /**
     * Deprecated overload still called by older WebView versions; it feeds the same reporting
     * path.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        reportLoadError(failingUrl, errorCode)
    }

    /**
     * Mirrors the request-based overload above after parsing the url string into a Uri.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?,
    ): WebResourceResponse? {
        val uri = Uri.parse(url)
        webView.interceptRequest?.let {
            it(uri)?.let { res ->
                return res
            }
        }
        return webView.assetLoader.shouldInterceptRequest(uri)
    }

    /**
     * Same as the request-based override, returning true in every case.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        webView.overrideUrlLoading?.let {
            if (it.handleLoginUrl(url)) {
                return true
            }
        }
        view.loadUrl(url)
        return true
    }
}
