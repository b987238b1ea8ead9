/*
 * Lets pdfSource be used wherever a Callable is taken. The view model is fixed at construction,
 * and nothing else is kept.
 */
package app.photos;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Returns pdfSource.get() on the calling thread. Its checked exceptions pass straight through.
 */
public final class BuildPdfCallable implements Callable {
    public final PdfViewModel viewModel;

    public BuildPdfCallable(PdfViewModel pdfViewModel) {
        this.viewModel = pdfViewModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, InterruptedException, ExecutionException {
        // The InterruptedException and ExecutionException that call declares come from this get().
        return this.viewModel.pdfSource.get();
    }
}
