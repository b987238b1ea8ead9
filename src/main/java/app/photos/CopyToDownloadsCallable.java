package app.photos;

import app.storage.FileRepository;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Prepares the upload file for pendingName. pendingName is read when the call runs, and refresh is
 * passed through.
 */
public final class CopyToDownloadsCallable implements Callable {
    public final PdfViewModel viewModel;
    public final boolean refresh;

    public CopyToDownloadsCallable(PdfViewModel pdfViewModel, boolean z) {
        this.viewModel = pdfViewModel;
        this.refresh = z;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        PdfViewModel pdfViewModel = this.viewModel;
        FileRepository fileRepository = pdfViewModel.fileRepository.getValue();
        return fileRepository.copyToDownloads(pdfViewModel.pendingName, this.refresh);
    }
}
