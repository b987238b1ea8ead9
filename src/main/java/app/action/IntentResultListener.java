package app.action;

import android.content.Intent;

public final class IntentResultListener implements androidx.core.util.Consumer<Intent> {
    public final MainSnipWebFragment activity;

    public IntentResultListener(MainSnipWebFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Intent o) {
        Intent intent = o;
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "it");
        MainSnipWebFragment fragment = activity;
        CustomWebView webView = fragment.webView;
        if (webView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }

        if (webView.getLoadingState() == CustomWebView.LoadingState.INITIALIZED) {
            fragment.handleIncomingIntent();
        }
    }
}
