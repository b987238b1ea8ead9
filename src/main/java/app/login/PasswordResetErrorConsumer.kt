/*
 * Handles a failed password-reset request. Unexpected errors go to Crashlytics, and every error,
 * expected or not, becomes a ShowToast event on eventSubject.
 */
package app.login

import app.network.httpError
import app.util.shouldReport
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class PasswordResetErrorConsumer(private val viewModel: ForgotPasswordViewModel): Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // shouldReport is false for IOException and HttpException, so only other failures are
        // recorded.
        if (error.shouldReport) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        // HTTP errors get their text from the error body; others may yield a null message.
        val message = if (error is HttpException) error.httpError() else error.message
        viewModel.eventSubject.onNext(ForgotPasswordViewModel.Event.ShowToast(message))
    }

}
