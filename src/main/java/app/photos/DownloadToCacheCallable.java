/*
 * Captures the view model and key at construction and does nothing until call(). The constructor's
 * url argument becomes key unchanged.
 */
package app.photos;

import app.storage.FileRepository;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Downloads the item for key into the cache through the file repository. IOException propagates to
 * the caller.
 */
public final class DownloadToCacheCallable implements Callable {
    public final PdfViewModel viewModel;
    public final String key;

    public DownloadToCacheCallable(PdfViewModel pdfViewModel, String url) {
        this.viewModel = pdfViewModel;
        this.key = url;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // The repository is fetched through fileRepository each time the callable runs.
        FileRepository fileRepository = this.viewModel.fileRepository.getValue();
        // Whatever downloadToCache returns goes back to the caller as the result of the call.
        return fileRepository.downloadToCache(this.key);
    }
}
