package app.action;

import android.webkit.ValueCallback;

import app.photos.PdfViewModel;
import app.storage.FileSource;

public final class UrlResultCallback implements ValueCallback<String> {
    public final MainSnipWebFragment activity;

    public UrlResultCallback(MainSnipWebFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String o) {
        String value = o;
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        PdfViewModel viewModel = activity.getWebappViewModel();
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        String url = kotlin.text.StringsKt.removeSurrounding(value, "\"");
        viewModel.createPdf(FileSource.NoUri.instance, url);
    }
}
