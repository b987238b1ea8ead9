/*
 * Routes errors from a request. An HttpException with a non-empty extracted body passes an
 * ErrorResult carrying that text to emailStatusLiveData's j. One with an empty or null body posts
 * nothing, and any other throwable sends a ShowToast event with its message.
 */
package app.auth

import extensions.extractErrorMessage
import io.reactivex.rxjava3.functions.Consumer
import app.pdf.UiResult
import retrofit2.HttpException

class ErrorMessageHandler<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(error: T) {
        // If T is not a Throwable, this cast throws ClassCastException.
        error as Throwable
        if (error is HttpException) {
            val errorBody = error.extractErrorMessage()
            val errorMessage: String? =
                if (errorBody?.isNotEmpty() == true) errorBody else null
            errorMessage?.let {
                viewModel.emailStatusLiveData.j(UiResult.ErrorResult(RuntimeException(it)))
            }
        } else {
            viewModel.eventChannel.accept(AuthEvent.ShowToast(error.message))
        }
    }

}
