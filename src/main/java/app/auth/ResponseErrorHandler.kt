/*
 * Records network errors with CrashReporter, then sends a ShowToast event. The event carries the
 * extracted HTTP body message when it is non-empty, otherwise the throwable's own message.
 */
package app.auth

import crash.CrashReporter
import extensions.extractErrorMessage
import extensions.isNetworkError
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class ResponseErrorHandler<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(error: T) {
        error as Throwable
        if (error.isNetworkError()) {
            CrashReporter.instance().record(error)
        }
        val message = if (error is HttpException) {
            val errorMessage = error.extractErrorMessage()
            if (errorMessage?.isNotEmpty() == true) errorMessage else null
        } else {
            error.message
        } ?: error.message
        viewModel.eventChannel.accept(AuthEvent.ShowToast(message))
    }
}
