package app.action;

import android.webkit.ValueCallback;

public final class NoOpBooleanCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean o) {
        Boolean result = o;
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
    }
}
