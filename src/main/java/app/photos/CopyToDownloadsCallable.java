/*
 * A Callable that captures the view model and a flag at construction. It performs the copy only
 * when call() runs, on whatever thread runs it.
 */
package app.photos;

import app.storage.FileRepository;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Prepares the upload file for pendingName. pendingName is read when the call runs, and copy is
 * passed through.
 */
public final class CopyToDownloadsCallable implements Callable {
    public final PdfViewModel viewModel;
    public final boolean copy;

    public CopyToDownloadsCallable(PdfViewModel pdfViewModel, boolean copy) {
        this.viewModel = pdfViewModel;
        this.copy = copy;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        PdfViewModel pdfViewModel = this.viewModel;
        // getValue() is read at call time, so the repository is looked up on the thread that runs
        // the callable.
        FileRepository fileRepository = pdfViewModel.fileRepository.getValue();
        return fileRepository.copyToDownloads(pdfViewModel.pendingName, this.copy);
    }
}
