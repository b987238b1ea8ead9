/*
 * Removes the request interceptor from the fragment's web view when run. LocalFileInterceptor
 * posts it after it answers a request, so the interceptor stays active for one matching request
 * only.
 */
package app.action;

public final class ClearInterceptRunnable implements Runnable {
    public final MainSnipWebFragment fragment;

    public ClearInterceptRunnable(MainSnipWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CustomWebView webView = this.fragment.webView;
        if (webView != null) {
            webView.setInterceptRequest(null);
        } else {
            // The webView property is unassigned here, so this throws
            // UninitializedPropertyAccessException and the throw null is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
    }
}
