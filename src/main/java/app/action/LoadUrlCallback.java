package app.action;

import android.webkit.ValueCallback;

public final class LoadUrlCallback implements ValueCallback {
    public final MainSnipWebFragment activity;
    public final String url;

    public LoadUrlCallback(MainSnipWebFragment activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(Object o) {
        Boolean result = (Boolean) o;
        CustomWebView webView = activity.webView;
        if (webView == null) {
            k9.h.m("webView");
            throw null;
        }
        String url = this.url;
        k9.h.f(url, "url");
        webView.loadingState = CustomWebView.LoadingState.STARTED_LOADING;
        webView.loadUrl(url);
    }
}
