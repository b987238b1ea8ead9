package app.action;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.util.NetworkUtils;

import java.util.regex.Pattern;

public final class FileChooserCallback implements androidx.activity.result.ActivityResultCallback<Uri>, UrlOverrideListener {
    public final MainSnipWebFragment activity;

    public FileChooserCallback(MainSnipWebFragment activity) {
        this.activity = activity;
    }

    public boolean shouldHandleLogin(String url) {
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        Pattern compile = Pattern.compile("accounts.+/login");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        if (compile.matcher(url).find()) {
            NetworkUtils networkUtils = NetworkUtils.INSTANCE;
            MainSnipWebFragment fragment = activity;
            Context context = fragment.requireContext();
            if (networkUtils.isNetworkAvailable(context)) {
                fragment.clearWebData();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Uri uri) {
        Uri uri2 = uri;
        MainSnipWebFragment fragment = this.activity;
        ValueCallback valueCallback = fragment.fileChooserCallback;
        if (valueCallback != null) {
            Uri[] uriArr = null;
            if (uri2 != null) {
                uriArr = new Uri[]{uri2};
            }
            valueCallback.onReceiveValue(uriArr);
        }
        fragment.fileChooserCallback = null;
    }
}
