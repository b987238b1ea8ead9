/*
 * On any error, emits DismissProgressDialog on the view model's event subject and ignores the
 * throwable.
 */
package app.photos

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(private val viewModel: PdfViewModel) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.event.onNext(PdfEvent.DismissProgressDialog)
    }

}
