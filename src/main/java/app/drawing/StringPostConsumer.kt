package app.drawing

import app.pdf.UiResult

class StringPostConsumer<T>(private val viewModel: DrawingViewModel) : b3.d_2<T> {
    override fun a(t: T) {
        // A null string is posted as a success, not an error.
        val result = t as String?
        viewModel.events.h(UiResult.SuccessResult(result))
    }
}
