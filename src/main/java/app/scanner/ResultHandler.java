package app.scanner;

import android.graphics.Bitmap;

import com.prireren.snip.api.model.response.SnipResponse;

import app.pdf.PdfConversionViewModel;
import app.pdf.PdfEvent;

/**
 * type 0 marks a snip as successful, 1 emits a cropped-bitmap event, and any other type renders
 * collection elements.
 */
public final class ResultHandler implements j9.l_2 {
    public final int type;
    public final Object target;

    public ResultHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.type) {
            case 0 -> {
                SnipViewModel snipViewModel = (SnipViewModel) this.target;
                k9.h.f((SnipResponse) obj, "it");
                snipViewModel.eventSubject.l(UiState.Success.instance);
                return w8.l_2.a;
            }
            case 1 -> {
                PdfConversionViewModel pdfConversionViewModel = (PdfConversionViewModel) this.target;
                w8.f_2 pair = (w8.f_2) obj;
                // pair.b is the cropped bitmap and pair.c the file count, in the order
                // BitmapSaveTask builds them.
                pdfConversionViewModel.resultSubject.l(new PdfEvent.CroppedBitmapEvent((Bitmap) pair.b, ((Number) pair.c).intValue()));
                return w8.l_2.a;
            }
            default -> {
                // A collection that contains itself prints a placeholder here, so its string form
                // does not recurse forever.
                return obj == ((x8.a_2) this.target) ? "(this Collection)" : String.valueOf(obj);
            }
        }
    }
}
