package app.action;

public final class ClearInterceptRunnable implements Runnable {
    public final MainSnipWebFragment activity;

    public ClearInterceptRunnable(MainSnipWebFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CustomWebView webView = this.activity.webView;
        if (webView != null) {
            webView.setInterceptRequest(null);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
    }
}
