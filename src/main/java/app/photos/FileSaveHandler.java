package app.photos;

import java.io.File;

import j9.l_2;

/**
 * The saved file is ignored. The event carries the name supplied when the handler was built.
 */
public final class FileSaveHandler implements l_2 {
    public final PdfViewModel viewModel;
    public final String name;

    public FileSaveHandler(PdfViewModel pdfViewModel, String str) {
        this.viewModel = pdfViewModel;
        this.name = str;
    }

    @Override // j9.l_2
    public final Object k(Object obj) {
        File file = (File) obj;
        this.viewModel.events.l(new PdfEvent.GeneratedPdfFromPhotos(this.name));
        return w8.l_2.a;
    }
}
