package app.auth

import crash.CrashReporter
import extensions.extractErrorMessage
import extensions.isNetworkError
import io.reactivex.rxjava3.functions.Consumer
import app.pdf.UiResult
import retrofit2.HttpException

class HttpErrorHandler<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(error: T) {
        error as Throwable
        // An HTTP error with a missing or empty body message posts nothing. Any other error posts
        // an error with no message, which the toast observer does not show, and sends a toast event
        // with the exception text.
        if (error is HttpException) {
            val errorBody = error.extractErrorMessage()
            val errorMessage = if (errorBody?.isNotEmpty() == true) errorBody else null
            errorMessage?.let {
                viewModel.toastLiveData.j(UiResult.ErrorResult(RuntimeException(it)))
            }
        } else {
            viewModel.toastLiveData.j(UiResult.ErrorResult(RuntimeException()))
            viewModel.eventChannel.accept(AuthEvent.ShowToast(message = error.message))
        }
        // Network errors are recorded whichever branch above ran.
        if (error.isNetworkError()) CrashReporter.instance().record(error)
    }

}
