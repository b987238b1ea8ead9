/*
 * Loads a stored URL into the fragment's web view when a Boolean callback arrives, and ignores the
 * Boolean value.
 */
package app.action;

import android.webkit.ValueCallback;

public final class LoadUrlCallback implements ValueCallback<Boolean> {
    public final MainSnipWebFragment fragment;
    public final String url;

    public LoadUrlCallback(MainSnipWebFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(Boolean result) {
        CustomWebView webView = fragment.webView;
        if (webView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        String url = this.url;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        // The state becomes STARTED_LOADING before loadUrl, so checks made while the page loads do
        // not see an earlier state.
        webView.setLoadingState(CustomWebView.LoadingState.STARTED_LOADING);
        webView.loadUrl(url);
    }
}
