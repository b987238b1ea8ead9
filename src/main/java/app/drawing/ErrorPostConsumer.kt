package app.drawing

import app.pdf.UiResult

class ErrorPostConsumer<T>(private val viewModel: DrawingViewModel) : b3.d_2<T> {
    override fun a(t: T) {
        val result = t as Throwable
        // Posts the failure to observers before printing its stack trace.
        viewModel.events.h(UiResult.ErrorResult(result))
        result.printStackTrace()
    }
}
