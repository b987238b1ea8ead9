/*
 * Drives the code-entry step of identity verification: it wires the inputs to
 * VerifyIdentityViewModel, masks the account e-mail in the prompt and runs a 120-second resend
 * countdown. The countdown start is kept in the view model as lastResendTime, with -1 meaning none
 * has started yet. That lets onResume rebuild the remaining time after the view is recreated. When
 * the isTotp argument is true, resend and timer are hidden and onResume leaves them alone. View
 * model events restart the countdown, show errors, or finish the activity and open MainActivity.
 */
package verify

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.scanner.DialogClickListener
import app.scanner.ViewStateObserver
import app.session.SessionRepository
import app.ui.util.FragmentUtils
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.disposeOnDestroy
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentVerifyIdentityBinding
import com.prireren.snip.ui.MainActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyIdentityFragment : VerifyBaseFragment(R.layout.fragment_verify_identity) {

    val binding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentVerifyIdentityBinding.bind(fragment.requireView())
    }
    val viewModel by viewModel<VerifyIdentityViewModel>()
    private val repository: SessionRepository by inject()

    override fun onResume() {
        super.onResume()
        
        // Returning here keeps the hidden timer from being started or restored on the TOTP path.
        arguments?.getBoolean("isTotp")?.let { isTotp ->
            if (isTotp) return
        }

        val binding = binding
        when {
            viewModel.lastResendTime == -1L -> {
                startTimer()
            }
            // Example: 30 500 ms since the last send gives 30.5 s, which roundToInt makes 31, so
            // the timer shows 89 seconds.
            System.currentTimeMillis() - viewModel.lastResendTime < 120_000L -> {
                binding.timer.remainingSeconds = (120 - ((System.currentTimeMillis() - viewModel.lastResendTime) / 1000.0f).roundToInt())
                binding.timer.start()
                binding.resendCode.isEnabled = false
            }
            else -> {
                binding.timer.visibility = View.GONE
                binding.resendCode.isEnabled = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Stop the countdown if it is running
        val timer = binding.timer
        // onResume follows onStart and recomputes the countdown from lastResendTime, so a tick
        // still queued from before is dropped first.
        if (timer.running) {
            timer.timerHandler.removeCallbacks(timer.tickRunnable)
            timer.running = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        binding.leftArrow.setOnClickListener { parentFragmentManager.popBackStack() }
        
        binding.continueButton.setOnClickListener(DialogClickListener(2, this))

        // A full code enables the continue button.
        binding.enterCode.enteredFullCodeListener = ViewStateObserver(1, this)
        
        // The backup-code screen gets the same token and method.
        binding.anotherMethod.setOnClickListener { FragmentUtils.addFragmentToBackStack(this, VerifyBackupFragment().also { it.arguments = requireArguments() }) }

        binding.resendCode.setOnClickListener { viewModel.resendCode() }

        binding.timer.onTimerFinished = {
            binding.timer.visibility = View.GONE
            binding.resendCode.isEnabled = true
        }
        
        if (arguments?.getBoolean("isTotp") == true) {
            binding.resendCode.visibility = View.GONE
            binding.timer.visibility = View.GONE
            binding.labelEnterCode.text = getString(R.string.enter_code_authenticator)
        } else {
            // Mask the local part of the e-mail, keeping its first and last character
            var email = repository.email
            val atIndex = email.indexOf('@')
            if (atIndex > 1 && email.length >= 3) {
                email = email.replaceRange(1 until atIndex - 1, "*".repeat(atIndex - 2))
            }
            binding.labelEnterCode.text = getString(R.string.enter_code, email)
        }

        // Both subscriptions end with the view lifecycle. A ShowToast with a null message shows
        // nothing.
        viewModel.events.subscribeBy(
            onError = { it.printStackTrace() },
            onNext = {
                when (it) {
                    VerifyEvent.Success -> onSuccess()
                    VerifyEvent.ResendCodeSuccess -> startTimer()
                    is VerifyEvent.ShowToast -> it.message?.let { it1 -> toast(heading = getString(R.string.failed), message = it1) }
                }
            }
        ).disposeOnDestroy(viewLifecycleOwner)

        viewModel.uiStateFlow.subscribe(Consumer(::renderState)).disposeOnDestroy(viewLifecycleOwner)

        // Opens the soft keyboard so the code can be typed right away.
        WindowInsetsControllerCompat(requireActivity().window, requireView()).show(WindowInsetsCompat.Type.ime())
    }

    private fun startTimer() {
        // Storing the start in the view model lets onResume compute the remaining time later.
        viewModel.lastResendTime = System.currentTimeMillis()
        binding.timer.remainingSeconds = 120
        binding.timer.start()
        binding.resendCode.isEnabled = false
    }

    private fun onSuccess() {
        // The current activity is finished, so going back from MainActivity does not return to
        // this screen.
        activity?.finish()
        startActivity(Intent(activity, MainActivity::class.java).putExtra("progressType", 2))
    }

    /**
     * Errors are shown as "heading: message" through showError.
     */
    private fun toast(heading: String, message: String) = showError("$heading: $message")

    companion object
}
