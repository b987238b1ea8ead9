package app.login

import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.protobuf.k1_2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.di.ModuleBuilder
import app.scanner.FragmentEventHandler
import app.settings.SessionRepository
import app.ui.util.configureInsetsController
import app.ui.util.disposeOnDestroy
import app.util.NetworkUtils
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentLoginBinding
import m0.q0_2
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit

class LoginFragment : BaseEmailFragment(R.layout.fragment_login) {

    /**
     * The SessionRepository is fetched on first access; SYNCHRONIZED lets any thread make that
     * first read.
     */
    val settings: SessionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        k1_2.h(this).a(SessionRepository::class, null, null)
    }

    /**
     * NONE skips locking, so the first read must come from one thread.
     */
    val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        tb.a_2.a(LoginViewModel::class, viewModelStore, defaultViewModelCreationExtras, k1_2.h(this))
    }

    val binding: FragmentLoginBinding by t7.a_2(BindingFactory())

    override fun J() {
        super.J()
        configureInsetsController()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        emailView = view.findViewById(R.id.email_view)
        passwordView = view.findViewById(R.id.password_view)
        statusMessageView = view.findViewById(R.id.status_message_view)

        // disposeOnDestroy ties this subscription to o(), so it ends with that owner.
        viewModel.loginState
            .f(
                LoginResultConsumer(this),
                c8.a_2.e,
                c8.a_2.c
            )
            .disposeOnDestroy(o())

        viewModel.errorState
            .f(
                EmailSentConsumer(this),
                c8.a_2.e,
                c8.a_2.c
            )
            .disposeOnDestroy(o())

        // Failure events are filtered out before reaching FragmentEventHandler.
        n8.b_2.e(
            g8.h(viewModel.eventsLive, NotFailurePredicate),
            ModuleBuilder(2),
            FragmentEventHandler(1, this),
            2
        ).disposeOnDestroy(o())

        with(binding) {
            // Bind the progress state and the text colour animation of the login button
            P.a(e3.g_2(WeakReference(loginButton)))
            val textAnimatorParams = e3.j_2()
            textAnimatorParams.a = loginButton.textColors
            loginButton.addOnAttachStateChangeListener(e3.h.d)
            e3.h.a.put(loginButton, textAnimatorParams)
            // Credentials are read at click time, not when the listener is set.
            loginButton.setOnClickListener {
                validateForm { viewModel.authenticate(emailView.text.toString(), passwordView.text.toString()) }
            }

            // The clickable part is the sign-up string lowercased in the default locale.
            NetworkUtils.clickablePartOnClick(
                dontHaveAccount,
                getString(R.string.sign_up).lowercase(Locale.getDefault()),
                NavigateBackAction(this@LoginFragment)
            )

            forgotPassword.setOnClickListener {
                findNavController().navigate(R.id.action_loginFragment_to_dialogFragment)
            }

            // Clicks on resendEmail go through a 2-second timing step before SendEmailConsumer
            // runs.
            w5.a_2(resendEmail)
                .e(2L, TimeUnit.SECONDS, w7.b_2.a())
                .b(
                    SendEmailConsumer(binding, this@LoginFragment),
                    ErrorLogger2,
                    c8.a_2.c
                )
        }
        // Set on the whole view so it moves when the keyboard would cover loginButton.
        q0_2.n(view, KeyboardLiftCallback(
            layout = view,
            submitButton = binding.loginButton
        ))
    }

    class BindingFactory: (Fragment) -> FragmentLoginBinding {
        /**
         * requireView() throws while no view exists, so binding is usable only while the view is
         * alive.
         */
        override operator fun invoke(fragment: Fragment): FragmentLoginBinding = FragmentLoginBinding.bind(fragment.requireView())
    }
}
