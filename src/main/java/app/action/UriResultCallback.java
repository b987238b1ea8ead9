/*
 * Receives a JavaScript result, which arrives JSON-quoted, and strips one pair of surrounding
 * double quotes from it. It then starts PDF creation from the stored Uri, using that text as the
 * id; for example, "abc" in quotes becomes abc.
 */
package app.action;

import android.net.Uri;
import android.webkit.ValueCallback;

import app.photos.PdfViewModel;
import app.storage.FileSource;

public final class UriResultCallback implements ValueCallback<String> {
    public final MainSnipWebFragment fragment;
    public final Uri uri;

    public UriResultCallback(MainSnipWebFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final void onReceiveValue(String value) {
        PdfViewModel webappViewModel = fragment.getWebappViewModel();
        FileSource.UriSource uriSource = new FileSource.UriSource(uri);
        // A null result throws NullPointerException here, before createPdf is called.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        webappViewModel.createPdf(uriSource, kotlin.text.StringsKt.removeSurrounding(value, "\""));
    }
}
