/*
 * Serves two fragment callbacks. As an activity result callback it hands the picked file Uri back
 * to the web view's pending file chooser. As a URL override listener it reacts to login pages.
 */
package app.action;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.util.NetworkUtils;

import java.util.regex.Pattern;

public final class FileChooserCallback implements androidx.activity.result.ActivityResultCallback<Uri>, UrlOverrideListener {
    public final MainSnipWebFragment fragment;

    public FileChooserCallback(MainSnipWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A URL counts as a login page when it contains "accounts" followed somewhere later by
     * "/login"; the pattern is not anchored. Web data is cleared only while a network is
     * available, but true is returned in either case.
     */
    public boolean shouldHandleLogin(String url) {
        Pattern loginPattern = Pattern.compile("accounts.+/login");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loginPattern, "compile(...)");
        if (loginPattern.matcher(url).find()) {
            Context context = fragment.requireContext();
            if (NetworkUtils.INSTANCE.isNetworkAvailable(context)) {
                fragment.clearWebData();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A cancelled pick sends null instead of an empty array. The stored callback is then
        // cleared so each chooser request is answered only once.
        ValueCallback valueCallback = fragment.fileChooserCallback;
        if (valueCallback != null) {
            Uri[] uriArr = null;
            if (uri != null) {
                uriArr = new Uri[]{uri};
            }
            valueCallback.onReceiveValue(uriArr);
        }
        fragment.fileChooserCallback = null;
    }
}
