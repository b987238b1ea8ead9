package app.photos;

import java.util.concurrent.Callable;

/**
 * Returns fileRepositorySupplier.get() on whatever thread runs the callable.
 */
public final class ValueCallable implements Callable {
    public final PdfViewModel viewModel;

    public ValueCallable(PdfViewModel pdfViewModel) {
        this.viewModel = pdfViewModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.viewModel.fileRepositorySupplier.get();
    }
}
