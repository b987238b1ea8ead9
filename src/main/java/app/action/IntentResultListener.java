/*
 * Receives new intents for the host and forwards them to the fragment only after the web app has
 * reported INITIALIZED. Intents that arrive before that are not handled here; the
 * InitializedWebApp action calls handleIncomingIntent itself.
 */
package app.action;

import android.content.Intent;

public final class IntentResultListener implements androidx.core.util.Consumer<Intent> {
    public final MainSnipWebFragment fragment;

    public IntentResultListener(MainSnipWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "it");
        CustomWebView webView = fragment.webView;
        if (webView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }

        // Any other loading state drops the intent at this point.
        if (webView.getLoadingState() == CustomWebView.LoadingState.INITIALIZED) {
            fragment.handleIncomingIntent();
        }
    }
}
