/*
 * Takes the Disposable an onSubscribe hook receives and passes UiResult.Loading to toastLiveData's
 * j.
 */
package app.auth

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import app.pdf.UiResult

class ProgressEventConsumer<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(t: T) {
        t as Disposable
        viewModel.toastLiveData.j(UiResult.Loading)
    }

}
