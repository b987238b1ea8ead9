/*
 * Discards the Boolean result of a web view callback, for calls whose result is not needed.
 */
package app.action;

import android.webkit.ValueCallback;

public final class NoOpBooleanCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean result) {
    }
}
