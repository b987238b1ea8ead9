/*
 * Applies a value to one of three views, chosen by type. Types 0 and 1 treat the value as a
 * boolean that enables the camera flash icon or the verification continue button. Any other type
 * prepares a newly given web view. It makes the view focusable, including in touch mode, and
 * attaches an asset loader whose domain is the host of the configured web URL, so requests under
 * /assets/ on that host are served from the app's assets.
 */
package app.scanner;

import android.net.Uri;

import com.prireren.snip.databinding.FragmentCameraBinding;

import java.util.ArrayList;

import app.action.CustomWebView;
import app.action.MainSnipWebFragment;
import androidx.webkit.WebViewAssetLoader;
import verify.VerifyIdentityFragment;

public final class ViewStateObserver implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int type;
    public final Object target;

    public ViewStateObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        switch (this.type) {
            case 0 -> {
                FragmentCameraBinding fragmentCameraBinding = (FragmentCameraBinding) this.target;
                Boolean bool = (Boolean) obj;
                // A null Boolean throws on unboxing here.
                fragmentCameraBinding.imgFlash.setEnabled(bool.booleanValue());
                return kotlin.Unit.INSTANCE;
            }
            case 1 -> {
                VerifyIdentityFragment verifyIdentityFragment = (VerifyIdentityFragment) this.target;
                Boolean bool = (Boolean) obj;
                verifyIdentityFragment.getBinding().continueButton.setEnabled(bool.booleanValue());
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                MainSnipWebFragment mainSnipWebFragment = (MainSnipWebFragment) this.target;
                CustomWebView customWebView = (CustomWebView) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customWebView, "it");
                // Both focus flags are set so the web view can take focus from touch as well as
                // from keys.
                customWebView.setFocusable(true);
                customWebView.setFocusableInTouchMode(true);
                ArrayList arrayList = new ArrayList();
                Uri uri = Uri.parse(mainSnipWebFragment.getEndpointConfig().getSettings().webUrl);
                // Only the host is kept, because the loader matches requests by domain. A URL with
                // no host fails the not-null check below.
                String authority = uri.getHost();
                kotlin.jvm.internal.Intrinsics.checkNotNull(authority);
                // The handler is built on the application context rather than the fragment's.
                WebViewAssetLoader.AssetsPathHandler assetsHandler = new WebViewAssetLoader.AssetsPathHandler(mainSnipWebFragment.requireContext().getApplicationContext());
                arrayList.add(new androidx.core.util.Pair("/assets/", assetsHandler));
                WebViewAssetLoader.Builder builder = new WebViewAssetLoader.Builder().setDomain(authority);
                // Each collected path-handler pair is registered on the builder; with the single
                // entry above, only the assets handler is added.
                for (int i = 0; i < arrayList.size(); i++) {
                    androidx.core.util.Pair pair = (androidx.core.util.Pair) arrayList.get(i);
                    builder.addPathHandler((String) pair.first, (WebViewAssetLoader.PathHandler) pair.second);
                }
                customWebView.setAssetLoader(builder.build());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
