/*
 * Ignores the File it receives and sends GeneratedPdfFromPhotos carrying the name fixed at
 * construction.
 */
package app.photos;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileSaveHandler implements Function1<Object, kotlin.Unit> {
    public final PdfViewModel viewModel;
    public final String name;

    public FileSaveHandler(PdfViewModel pdfViewModel, String name) {
        this.viewModel = pdfViewModel;
        this.name = name;
    }

    @Override // Function1
    public final kotlin.Unit invoke(Object obj) {
        // The cast still runs, so an argument that is not a File throws ClassCastException, while
        // null passes.
        File file = (File) obj;
        this.viewModel.events.onNext(new PdfEvent.GeneratedPdfFromPhotos(this.name));
        return kotlin.Unit.INSTANCE;
    }
}
