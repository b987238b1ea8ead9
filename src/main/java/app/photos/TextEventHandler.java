package app.photos;

import events.EventRelay;
import function.UnaryFunction;
import function.VoidResult;

/**
 * Wraps each string it receives in a file event tagged with the file name fixed at construction.
 */
public final class TextEventHandler implements UnaryFunction {
    public final PdfViewModel viewModel;
    public final String fileName;

    public TextEventHandler(PdfViewModel viewModel, String fileName) {
        this.viewModel = viewModel;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke(Object o) {
        String event = (String) o;
        EventRelay<PdfEvent> events = viewModel.events;
        String fileName = this.fileName;
        events.send(new PdfEvent.Base64PdfFileEvent(event, fileName));
        return VoidResult.INSTANCE;
    }
}
