/*
 * Takes a Base64 string and emits it on the view model's events, paired with the file name fixed
 * at construction, as a Base64PdfFileEvent.
 */
package app.photos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextEventHandler implements Function1<Object, Unit> {
    public final PdfViewModel viewModel;
    public final String fileName;

    public TextEventHandler(PdfViewModel viewModel, String fileName) {
        this.viewModel = viewModel;
        this.fileName = fileName;
    }

    @Override
    public final Unit invoke(Object o) {
        String base64 = (String) o;
        viewModel.events.onNext(new PdfEvent.Base64PdfFileEvent(base64, fileName));
        return Unit.INSTANCE;
    }
}
