package app.action;

import android.webkit.ValueCallback;

public final class LoadUrlCallback implements ValueCallback<Boolean> {
    public final MainSnipWebFragment activity;
    public final String url;

    public LoadUrlCallback(MainSnipWebFragment activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(Boolean o) {
        Boolean result = o;
        CustomWebView webView = activity.webView;
        if (webView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        String url = this.url;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        webView.setLoadingState(CustomWebView.LoadingState.STARTED_LOADING);
        webView.loadUrl(url);
    }
}
