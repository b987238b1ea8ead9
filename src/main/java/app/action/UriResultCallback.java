package app.action;

import android.net.Uri;
import android.webkit.ValueCallback;

import app.photos.PdfViewModel;
import app.storage.FileSource;

public final class UriResultCallback implements ValueCallback<String> {
    public final MainSnipWebFragment activity;
    public final Uri uri;

    public UriResultCallback(MainSnipWebFragment activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onReceiveValue(String obj) {
        String str = obj;
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        PdfViewModel webappViewModel = activity.getWebappViewModel();
        FileSource.UriSource uriSource = new FileSource.UriSource(uri);
        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
        webappViewModel.createPdf(uriSource, kotlin.text.StringsKt.removeSurrounding(str, "\""));
    }
}
