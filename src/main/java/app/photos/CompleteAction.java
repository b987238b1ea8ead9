package app.photos;

import reactive.RunnableAction;

/**
 * Every run sends one dismiss event; running it twice sends two.
 */
public final class CompleteAction implements RunnableAction {
    public final PdfViewModel viewModel;

    public CompleteAction(PdfViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.events.send(PdfEvent.DismissProgressDialog.INSTANCE);
    }
}
