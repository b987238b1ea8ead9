package app.scanner;

import android.graphics.Bitmap;

import com.prireren.snip.api.model.response.SnipResponse;

import app.pdf.PdfConversionViewModel;
import app.pdf.PdfEvent;

/**
 * type 0 marks a snip as successful, and any other type emits a cropped-bitmap event.
 */
public final class ResultHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int type;
    public final Object target;

    public ResultHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        switch (this.type) {
            case 0 -> {
                SnipViewModel snipViewModel = (SnipViewModel) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SnipResponse) obj, "it");
                snipViewModel.getEventSubject().onNext(UiState.Success.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                PdfConversionViewModel pdfConversionViewModel = (PdfConversionViewModel) this.target;
                kotlin.Pair pair = (kotlin.Pair) obj;
                // The first is the cropped bitmap and the second the file count, in the order
                // BitmapSaveTask builds them.
                pdfConversionViewModel.resultSubject.onNext(new PdfEvent.CroppedBitmapEvent((Bitmap) pair.getFirst(), ((Number) pair.getSecond()).intValue()));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
