/*
 * Posts an error to the view model's events as an ErrorResult, then prints its stack trace.
 */
package app.drawing

import app.pdf.UiResult
import io.reactivex.rxjava3.functions.Consumer

class ErrorPostConsumer<T>(private val viewModel: DrawingViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val result = t as Throwable
        viewModel.events.onNext(UiResult.ErrorResult(result))
        result.printStackTrace()
    }
}
