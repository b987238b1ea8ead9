/*
 * A Callable that returns what the view model's file repository produces when it encodes the
 * content at uri as Base64. The repository is taken when call runs, and an IOException goes to the
 * caller.
 */
package app.photos;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class UriLoadCallable implements Callable {
    public final PdfViewModel viewModel;
    public final Uri uri;

    public UriLoadCallable(PdfViewModel pdfViewModel, Uri uri) {
        this.viewModel = pdfViewModel;
        this.uri = uri;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        return this.viewModel.fileRepository.getValue().encodeUriToBase64(this.uri);
    }
}
