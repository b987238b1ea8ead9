/*
 * Handles each throttled resend-email tap: after validating the typed email it asks the user API
 * to resend it and delivers the outcome on the main thread.
 */
package app.login

import android.view.View
import com.prireren.snip.api.model.request.EmailRequest
import com.prireren.snip.databinding.FragmentLoginBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class SendEmailConsumer(
    private val binding: FragmentLoginBinding,
    private val fragment: LoginFragment
): Consumer<Unit> {
    override fun accept(t: Unit) {
        // INVISIBLE keeps the view's space, unlike GONE.
        binding.statusMessageView.visibility = View.INVISIBLE

        val email = binding.emailView.text.toString()
        // An invalid email sends no request.
        if (fragment.validateEmail(email)) {
            val viewModel = fragment.viewModel
            // doOnError runs LoginErrorHandler only on failure, before ErrorLogger; a success goes
            // to MessageResponseConsumer.
            val request = viewModel.userApiLazy.value
                .resendEmail(EmailRequest(binding.emailView.text.toString()))
            // Deliver the result on the main thread
            val observedRequest = request.observeOn(AndroidSchedulers.mainThread())
            // LoginErrorHandler and then MessageResponseConsumer receive the request's result;
            // ErrorLogger receives its failures.
            val disposable = observedRequest.doOnError(LoginErrorHandler(viewModel))
                .subscribe(MessageResponseConsumer(viewModel), ErrorLogger)
            // Tracked by the view model's disposables rather than by the view lifecycle.
            viewModel.disposables.add(disposable)
        }
    }
}
