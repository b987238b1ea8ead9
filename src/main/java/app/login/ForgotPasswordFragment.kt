/*
 * Screen for requesting a password-reset email. A throttled button click checks the typed address,
 * then asks the view model's repository to reset the password, and consumer objects route the
 * outcome to the view model. The fragment also listens to the view model's events to show toasts
 * or move on to the sent screen. Click and event subscriptions end with the view lifecycle, while
 * reset requests are held in the view model's disposables.
 */
package app.login

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.util.FragmentUtils
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.LifecycleDisposer
import com.prireren.snip.R
import com.prireren.snip.api.model.request.EmailRequest
import com.prireren.snip.databinding.FragmentForgotPasswordBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ForgotPasswordFragment : Fragment(R.layout.fragment_forgot_password) {

    /**
     * The binding is built from the fragment's view, so it works only while that view exists,
     * between onViewCreated and onDestroyView.
     */
    val binding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentForgotPasswordBinding.bind(fragment.requireView())
    }
    /**
     * Unsynchronized lazy: the Koin view model is resolved on first access, which here happens on
     * the main thread.
     */
    val viewModelLazy: Lazy<ForgotPasswordViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ForgotPasswordViewModel>()
    }

    override fun onDestroyView() {
        FragmentUtils.configureInsetsController(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setWindowInsetsAnimationCallback(view, KeyboardLiftCallback(view, binding.sendPasswordButton))

        // Only the first click in each two-second window passes; taps at 0 s, 1 s and 2.5 s
        // trigger work at 0 s and 2.5 s.
        binding.sendPasswordButton.clicks().throttleFirst(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(Consumer<Unit> {
                val email = binding.emailView.text.toString()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // The request's disposable goes into the view model's set, so the request
                    // keeps running after this view is destroyed. doOnError hands the error to
                    // PasswordResetErrorConsumer before PasswordResetErrorLogger receives it.
                    viewModelLazy.value.let { viewModel ->
                        viewModel.repository.resetPassword(EmailRequest(email))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(PasswordResetErrorConsumer(viewModel))
                            .subscribe(PasswordResetSuccessConsumer(viewModel), PasswordResetErrorLogger)
                            .let { viewModel.disposables.add(it) }
                    }
                } else {
                    FragmentUtils.showResourceToast(this, R.string.email_not_correct, false)
                }
            }, Consumer<Throwable> { it.printStackTrace() }, Functions.EMPTY_ACTION)
            .let { LifecycleDisposer.disposeOnDestroy(it, viewLifecycleOwner) }

        // Disposed when the view lifecycle is destroyed, so a recreated view subscribes again
        // without stacking observers. The filter hides EmptyEvent. A toast event shows its message;
        // success moves on to the sent screen once the view is started.
        LifecycleDisposer.disposeOnDestroy(
            viewModelLazy.value.events.filter(ForgotPasswordEventFilter).subscribeBy(
                onError = PrintStackTraceFunction(0),
                onNext = { event ->
                    if (event is ForgotPasswordViewModel.Event.ShowToast) FragmentUtils.showToast(this, event.message)
                    else viewLifecycleOwner.lifecycleScope.launch { showVerificationSent(this@ForgotPasswordFragment, this@ForgotPasswordFragment) }
                }
            ),
            viewLifecycleOwner
        )

        // The back arrow goes through the dispatcher, so any registered back callbacks run just as
        // they do for system back.
        binding.leftArrow.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
