/*
 * Runs the login screen. It sends login and resend-email taps to their handlers and shows toasts
 * from toastLiveData, emailStatusLiveData and eventFlow. Each handled event is overwritten on
 * eventChannel with EmptyEvent. showLoading swaps the login button between its label and a white
 * progress indicator.
 */
package app.auth

import android.graphics.Color
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding4.view.clicks
import com.prireren.snip.R
import com.prireren.snip.databinding.LoginFragmentBinding
import com.prireren.snip.utils.extensions.autoDispose
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.AppPreferences
import view.LinkUtils
import fragment.configureSystemBars
import fragment.showToast

class LoginFragment : AuthBaseFragment(R.layout.login_fragment) {

    /**
     * CreateMethod.BIND binds to the view already inflated from login_fragment, so binding is
     * usable only while the view exists.
     */
    val binding: LoginFragmentBinding by viewBinding<LoginFragmentBinding>(CreateMethod.BIND)

    /**
     * Drops EmptyEvent, the value the handler below writes back after each event, so that reset
     * never counts as a new event.
     */
    object NotEmptyEventFilter : Predicate<AuthEvent> {
        override fun test(authEvent: AuthEvent): Boolean {
            return authEvent !is AuthEvent.EmptyEvent
        }
    }

    /**
     * onError handler for the eventFlow subscription; an error there is only printed, and the
     * stream ends.
     */
    object ErrorPrintHandler : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private val preferences by inject<AppPreferences>()

    val viewModel: AuthViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.run {
            emailView = findViewById(R.id.emailEt)
            passwordView = findViewById(R.id.passwordEt)
            statusMessageView = findViewById(R.id.statusMessageTv)
        }

        binding.run {
            // Registers loginButton with the progress-button library before showLoading draws
            // progress on it.
            this@LoginFragment.bindProgressButton(loginButton)

            loginButton.setOnClickListener {
                handleLoginClick()
            }
            // throttleFirst passes the first tap in each two-second window: taps at 0 s, 0.5 s and
            // 2.1 s open the dialog at 0 s and 2.1 s only.
            resendEmail.clicks()
                .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    launchEmailInputDialog()
                }, {
                    it.printStackTrace()
                }).autoDispose(viewLifecycleOwner)
        }

        viewModel.toastLiveData.observe(viewLifecycleOwner) {
            it?.runOnSuccess { message ->
                showToast(message)
            }?.runOnError { error ->
                error.message?.let { message ->
                    showToast(message)
                }
            }
        }

        // EmptyMessageConsumer and ErrorMessageHandler post their results here; they show the same
        // way as toastLiveData's.
        viewModel.emailStatusLiveData.observe(viewLifecycleOwner) {
            it?.runOnSuccess { message ->
                showToast(message)
            }?.runOnError { error ->
                error.message?.let { message ->
                    showToast(message)
                }
            }
        }

        // ShowToast is the only event acted on here; any other event that passes the filter is
        // still followed by the EmptyEvent reset.
        viewModel.eventFlow
            .filter(NotEmptyEventFilter)
            .subscribeBy(ErrorPrintHandler, onNext = {
                when (it) {
                    is AuthEvent.ShowToast -> {
                        showToast(it.message)
                    }
                    else -> {}
                }
                // Reset the channel so a handled event is not delivered again
                viewModel.eventChannel.accept(AuthEvent.EmptyEvent)
            })
            .autoDispose(viewLifecycleOwner)


            binding.run {
                // The sign-up string is lowercased with the device locale before linkText uses it
                // in dontHaveAccount; tapping it pops this fragment off the back stack.
                LinkUtils.linkText(dontHaveAccount, getString(R.string.sign_up).toLowerCase(Locale.getDefault())) {
                    parentFragmentManager.popBackStack()
                }

                errorText.run {

                    // Tapping errorText retries through the same handleLoginClick as the login
                    // button.
                    setOnClickListener {
                        handleLoginClick()
                    }
                }
            }
    }

    override fun onDestroyView() {
        configureSystemBars()
        super.onDestroyView()
    }

    /**
     * Disables the button while loading so a second tap cannot start another login. showProgress
     * keeps R.string.login as the text, and hideProgress puts back the plain label.
     */
    fun showLoading(loading: Boolean) {
        binding.loginButton.isEnabled = !loading
        if (loading) {
            binding.loginButton.showProgress {
                buttonTextRes = R.string.login
                progressColor = Color.WHITE
            }
        } else {
            binding.loginButton.hideProgress(R.string.login)
        }
    }

}
