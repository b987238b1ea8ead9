/*
 * Login screen fragment that wires LoginViewModel streams and user input to its views once the
 * view exists. Each Rx subscription is disposed with the view lifecycle, so the consumers touch
 * the binding only while it is valid. Result and errorState streams go to LoginResultConsumer and
 * EmailSentConsumer, clicks go to listeners and consumers that call back into this fragment, and
 * KeyboardLiftCallback moves the layout for the keyboard.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.di.ModuleBuilder
import app.scanner.FragmentEventHandler
import app.session.SessionRepository
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.configureInsetsController
import app.ui.util.disposeOnDestroy
import app.util.NetworkUtils
import com.prireren.snip.R
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.jakewharton.rxbinding4.view.clicks
import com.prireren.snip.databinding.FragmentLoginBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

class LoginFragment : BaseEmailFragment(R.layout.fragment_login) {

    val settings: SessionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionRepository>()
    }

    /**
     * NONE skips locking, so this must be read from one thread only; every read shown here is on
     * the main thread.
     */
    val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LoginViewModel>()
    }

    val binding: FragmentLoginBinding by FragmentViewBindingDelegate(BindingFactory())

    override fun onDestroyView() {
        super.onDestroyView()
        configureInsetsController()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // These fields are declared outside this class and are filled from the new view before any
        // subscription starts.
        emailView = view.findViewById(R.id.email_view)
        passwordView = view.findViewById(R.id.password_view)
        statusMessageView = view.findViewById(R.id.status_message_view)

        // disposeOnDestroy ties this subscription to the view lifecycle, so it ends with the view.
        viewModel.loginState
            .subscribe(
                LoginResultConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
            .disposeOnDestroy(viewLifecycleOwner)

        // ON_ERROR_MISSING sends a stream error to RxJavaPlugins as OnErrorNotImplementedException
        // instead of handling it here.
        viewModel.errorState
            .subscribe(
                EmailSentConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
            .disposeOnDestroy(viewLifecycleOwner)

        // EmptyEvent (the reset marker) is filtered out before reaching FragmentEventHandler.
        viewModel.eventsLive.filter(LoginEventFilter).subscribeBy(
            onError = ModuleBuilder(2),
            onNext = FragmentEventHandler(1, this)
        ).disposeOnDestroy(viewLifecycleOwner)

        with(binding) {
            // Bind the progress state and the text colour animation of the login button
            bindProgressButton(loginButton)
            loginButton.attachTextChangeAnimator { textColorList = loginButton.textColors }
            loginButton.setOnClickListener(AuthClickListener(0, this@LoginFragment))

            NetworkUtils.linkText(
                dontHaveAccount,
                getString(R.string.sign_up).lowercase(Locale.getDefault()),
                NavigateBackAction(this@LoginFragment)
            )

            forgotPassword.setOnClickListener(ForgotPasswordClickListener(this@LoginFragment))

            // throttleFirst passes a tap, then drops taps for 2 s: taps at 0 s, 1 s and 2.5 s send
            // two requests.
            resendEmail.clicks()
                .throttleFirst(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    SendEmailConsumer(binding, this@LoginFragment),
                    ResendEmailClickErrorLogger,
                    Functions.EMPTY_ACTION
                ).disposeOnDestroy(viewLifecycleOwner)
        }
        // Installed on the fragment's root view, so the whole screen is translated, measured
        // against the login button.
        ViewCompat.setWindowInsetsAnimationCallback(view, KeyboardLiftCallback(
            layout = view,
            submitButton = binding.loginButton
        ))
    }

    class BindingFactory: (Fragment) -> FragmentLoginBinding {
        /**
         * requireView throws IllegalStateException when no view exists, so the binding cannot be
         * created before onViewCreated.
         */
        override operator fun invoke(fragment: Fragment): FragmentLoginBinding = FragmentLoginBinding.bind(fragment.requireView())
    }
}
