/*
 * Posts the emitted string, which may be null, to the view model's events as a SuccessResult.
 */
package app.drawing

import app.pdf.UiResult
import io.reactivex.rxjava3.functions.Consumer

class StringPostConsumer<T>(private val viewModel: DrawingViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val result = t as String?
        viewModel.events.onNext(UiResult.SuccessResult(result))
    }
}
