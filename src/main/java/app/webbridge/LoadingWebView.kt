/*
 * Sets up a WebView with JavaScript, DOM storage and database enabled, attaches an
 * AppWebViewClient that reports load status through loadingStatusState, and holds the optional
 * hooks and flags that client reads and writes. assetLoader is lateinit and must be assigned
 * before any request reaches the client.
 */
package app.webbridge

import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import io.reactivex.rxjava3.core.Flowable

class LoadingWebView(
    context: MutableContextWrapper,
) : WebView(context, null, 0) {

    val loadingStatusState = q3.c_2<WebpageLoadingStatus>()
    /**
     * Same instance as loadingStatusState, exposed under the Flowable type.
     */
    val webpageLoadingStatus: Flowable<WebpageLoadingStatus> = loadingStatusState

    var initialized = false
    var isAlive: Boolean = false
    var loadingFinished: Boolean = false

    var overrideUrlLoading: UrlOverrideListener? = null
    var interceptRequest: RequestInterceptor? = null
    var renderProcessGone: RenderProcessHandler? = null

    init {
        settings.javaScriptEnabled = true

        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Passing this lets the client update the flags and stream on this same instance.
        this.webViewClient = AppWebViewClient(this)

    }

    lateinit var assetLoader: WebViewAssetLoader

    override fun destroy() {
        super.destroy()
        // Cleared after destroy; only onPageFinished sets it back to true.
        isAlive = false
    }
}
