package app.login

import android.view.View
import com.prireren.snip.api.model.request.EmailRequest
import com.prireren.snip.databinding.FragmentLoginBinding

class SendEmailConsumer(
    private val binding: FragmentLoginBinding,
    private val fragment: LoginFragment
): a8.d_2<Unit> {
    override fun accept(t: Unit) {
        // INVISIBLE rather than GONE keeps the view's space, so the form doesn't jump.
        binding.statusMessageView.visibility = View.INVISIBLE

        val email = binding.emailView.text.toString()
        // An invalid email sends no request.
        if (fragment.validateEmail(email)) {
            val viewModel = fragment.viewModel
            val request = viewModel.repository
                .resendEmail(EmailRequest(binding.emailView.text.toString()))
            // Deliver the result on the main thread
            val observedRequest = i8.i_2(request, w7.b_2.a())
            // LoginStartConsumer and then MessageResponseConsumer receive the request's result;
            // ErrorLogger receives its failures.
            val disposable = i8.b_2(observedRequest, LoginStartConsumer(viewModel))
                .c(MessageResponseConsumer(viewModel), ErrorLogger)
            viewModel.disposables.a(disposable)
        }
    }
}
