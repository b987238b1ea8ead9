/*
 * Each request in the localfile scheme is answered with JPEG bytes read from a device path carried
 * in the URL. Each match also posts ClearInterceptRunnable, so the interceptor removes itself
 * after serving once. MultiActionHandler installs it again when a StartState arrives.
 */
package app.action;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;

/**
 * Serves localfile:// requests from files on the device.
 */
public final class LocalFileInterceptor implements InterceptHandler {
    public final MainSnipWebFragment fragment;

    public LocalFileInterceptor(MainSnipWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WebResourceResponse intercept(Uri uri) {
        WebResourceResponse noResponse = null;

        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
            String scheme = uri.getScheme();
            if (scheme == null) {
                scheme = "";
            }

            if (!"localfile://".startsWith(scheme)) {
                return noResponse;
            } else {
                String uriString = uri.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                String searched = uri.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searched, "toString(...)");
                String path = uriString.substring(12, searched.lastIndexOf("_"));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "substring(...)");

                CustomWebView webView = fragment.webView;
                if (webView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                // View.post queues the removal on the view's UI thread rather than changing the
                // web view from the thread running intercept.
                webView.post(new ClearInterceptRunnable(fragment));

                File file = new File(path);
                boolean flag = file.exists();
                if (flag) {
                    // The body is always labelled image/jpeg, whatever the file holds; a missing
                    // file gives no response.
                    return new WebResourceResponse("image/jpeg", "UTF-8", new FileInputStream(file));
                } else {
                    return noResponse;
                }
            }
        } catch (Throwable thrown) {
            // Failures here, such as the substring error or a file that cannot be opened, leave
            // the method as unchecked throws.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
