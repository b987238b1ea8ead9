/*
 * Password reset screen: a throttled button click validates the typed email and asks the
 * repository for a reset, while a subscription to the ViewModel's relay turns events into toasts
 * or navigation. The reset request is kept in the ViewModel's disposables and so outlives the
 * view. Both UI subscriptions are handed to autoDispose with viewLifecycleOwner.
 */
package app.auth

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import com.prireren.snip.R
import com.prireren.snip.api.model.request.EmailRequest
import com.prireren.snip.databinding.ForgotPasswordFragmentBinding
import com.prireren.snip.utils.extensions.autoDispose
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import fragment.configureSystemBars
import fragment.showToastRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import listener.ForgotPasswordOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment : Fragment(R.layout.forgot_password_fragment) {

    val viewModel by viewModel<AuthViewModel>()
    val binding by viewBinding<ForgotPasswordFragmentBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst passes the first click and drops further clicks for 2 seconds; clicks at 0
        // s, 1 s and 2.5 s start requests only at 0 s and 2.5 s.
        binding.sendPasswordButton.clicks()
            .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe({
                val email = binding.emailInput.text.toString()
                // matches() requires the whole input to be an address, not just contain one.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    viewModel.passwordRepository.resetPassword(EmailRequest(email))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(ForgotPasswordOnErrorAction(viewModel))
                        .subscribe(ForgotPasswordSubscribeAction(viewModel), ErrorPrintConsumer)
                        .addTo(viewModel.disposables)
                } else {
                    // Invalid input only shows a toast, and no request is made.
                    showToastRes(R.string.email_not_valid, false)
                }
            }, ForgotPasswordErrorLogger).autoDispose(viewLifecycleOwner)

        // EmptyEvent is filtered out, so AuthEventHandler never receives the reset event it posts
        // itself.
        viewModel.eventFlow.filter(EmptyEventFilter).subscribeBy(
            onError = PrintErrorFunction,
            onNext = AuthEventHandler(this)
        ).autoDispose(viewLifecycleOwner)
        binding.backButton.setOnClickListener(ForgotPasswordOnClickListener(4, this))
    }

    override fun onDestroy() {
        configureSystemBars()
        super.onDestroy()
    }

    /**
     * Prints errors from the click stream, not from the reset request.
     */
    private object ForgotPasswordErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            it.printStackTrace()
        }
    }
}
