/*
 * On subscription, emits ShowProgressDialog on the view model's event subject and ignores the
 * Disposable.
 */
package app.photos

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ProgressConsumer(private val viewModel: PdfViewModel) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel.event.onNext(PdfEvent.ShowProgressDialog)
    }

}
