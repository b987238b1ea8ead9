package app.action;

import android.content.Intent;

public final class IntentResultListener implements l0.a_2 {
    public final MainSnipWebFragment activity;

    public IntentResultListener(MainSnipWebFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        Intent intent = (Intent) o;
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        k9.h.f(intent, "it");
        MainSnipWebFragment fragment = activity;
        CustomWebView webView = fragment.webView;
        if (webView == null) {
            k9.h.m("webView");
            throw null;
        }

        if (webView.getLoadingState() == CustomWebView.LoadingState.INITIALIZED) {
            fragment.handleIncomingIntent();
        }
    }
}
