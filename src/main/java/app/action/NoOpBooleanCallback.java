package app.action;

import android.webkit.ValueCallback;

public final class NoOpBooleanCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object o) {
        Boolean result = (Boolean) o;
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
    }
}
