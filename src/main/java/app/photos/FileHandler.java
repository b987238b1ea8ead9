package app.photos;

import java.io.File;

import j9.l_2;

import k9.h;

/**
 * Posts TempFileMoved only when refresh is set. Otherwise the file is dropped without an event.
 */
public final class FileHandler implements l_2 {
    public final boolean refresh;
    public final PdfViewModel viewModel;

    public FileHandler(PdfViewModel pdfViewModel, boolean z) {
        this.refresh = z;
        this.viewModel = pdfViewModel;
    }

    @Override // j9.l_2
    public final Object k(Object obj) {
        File file = (File) obj;
        if (this.refresh) {
            r8.a_2<PdfEvent> events = this.viewModel.events;
            h.c(file);
            events.l(new PdfEvent.TempFileMoved(file));
        }
        return w8.l_2.a;
    }
}
