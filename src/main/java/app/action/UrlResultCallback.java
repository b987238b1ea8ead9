/*
 * Strips quotes like UriResultCallback but creates the PDF with FileSource.NoUri, so the id in the
 * result is the only reference to the source.
 */
package app.action;

import android.webkit.ValueCallback;

import app.photos.PdfViewModel;
import app.storage.FileSource;

public final class UrlResultCallback implements ValueCallback<String> {
    public final MainSnipWebFragment fragment;

    public UrlResultCallback(MainSnipWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceiveValue(String value) {
        PdfViewModel viewModel = fragment.getWebappViewModel();
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        // removeSurrounding removes the quotes only if both ends have one; a value quoted on one
        // side only is kept as it is.
        String uploadId = kotlin.text.StringsKt.removeSurrounding(value, "\"");
        viewModel.createPdf(FileSource.NoUri.instance, uploadId);
    }
}
