/*
 * When refresh is true, each received File is sent to the view model's events as TempFileMoved;
 * when it is false, the File is ignored.
 */
package app.photos;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FileHandler implements Function1<Object, kotlin.Unit> {
    public final boolean refresh;
    public final PdfViewModel viewModel;

    public FileHandler(PdfViewModel pdfViewModel, boolean refresh) {
        this.refresh = refresh;
        this.viewModel = pdfViewModel;
    }

    @Override // Function1
    public final kotlin.Unit invoke(Object obj) {
        File file = (File) obj;
        if (this.refresh) {
            io.reactivex.rxjava3.subjects.Subject<PdfEvent> events = this.viewModel.events;
            // A null File fails here, but only when refresh is true.
            Intrinsics.checkNotNull(file);
            events.onNext(new PdfEvent.TempFileMoved(file));
        }
        return kotlin.Unit.INSTANCE;
    }
}
