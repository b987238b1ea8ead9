package app.login

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.datastore.preferences.protobuf.k1_2
import androidx.fragment.app.Fragment
import app.photos.ActionLambda
import app.ui.util.FragmentUtils
import app.ui.util.LifecycleDisposer
import com.prireren.snip.R
import com.prireren.snip.api.model.request.EmailRequest
import com.prireren.snip.databinding.FragmentForgotPasswordBinding
import java.util.concurrent.TimeUnit
import m0.q0_2

class ForgotPasswordFragment : Fragment(R.layout.fragment_forgot_password) {

    val binding by t7.a_2 { fragment: Fragment ->
        FragmentForgotPasswordBinding.bind(fragment.requireView())
    }
    val viewModelLazy: Lazy<LoginViewModel2> = lazy(LazyThreadSafetyMode.NONE) {
        tb.a_2.a(LoginViewModel2::class, viewModelStore, defaultViewModelCreationExtras, k1_2.h(this))
    }

    override fun J() {
        FragmentUtils.configureInsetsController(this)
        super.J()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        q0_2.n(view, ButtonInsetsListener(view, binding.sendPasswordButton))

        w5.a_2(binding.sendPasswordButton).e(2L, TimeUnit.SECONDS, w7.b_2.a())
            .b(a8.d_2<Unit> {
                val email = binding.emailView.text.toString()
                // Validated locally first. An invalid address shows a toast and no request is
                // sent.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // The reset subscription is held by the view model's disposables rather than
                    // by this view.
                    viewModelLazy.value.let { viewModel ->
                        i8.b_2(
                            i8.i_2(viewModel.repository.resetPassword(EmailRequest(email)), w7.b_2.a()),
                            LoginErrorConsumer(viewModel)
                        )
                            .c(LoginSuccessConsumer(viewModel), StackTraceLogger3)
                            .let { viewModel.disposables.a(it) }
                    }
                } else {
                    FragmentUtils.showResourceToast(this, R.string.email_not_correct, false)
                }
            }, a8.d_2<Throwable> { it.printStackTrace() }, c8.a_2.c)

        // Disposed when the view lifecycle is destroyed, so a recreated view subscribes again
        // without stacking observers. The filter hides EmptyEvent.
        LifecycleDisposer.disposeOnDestroy(
            n8.b_2.e(
                g8.h(viewModelLazy.value.eventsLive, NotLoadingFilter),
                ErrorCallback(0),
                ActionLambda(3, this),
                2
            ),
            viewLifecycleOwner
        )

        // Going through the dispatcher lets any registered back callbacks run before the default
        // navigation.
        binding.leftArrow.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
