/*
 * Works as an Rx Action: each run emits DismissProgressDialog on the view model's events stream.
 */
package app.photos;

import io.reactivex.rxjava3.functions.Action;

public final class CompleteAction implements Action {
    public final PdfViewModel viewModel;

    public CompleteAction(PdfViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.events.onNext(PdfEvent.DismissProgressDialog.INSTANCE);
    }
}
