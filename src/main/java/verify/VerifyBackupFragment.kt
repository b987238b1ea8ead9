/*
 * Backup-code verification screen. It wires the back, continue and alternate-method clicks,
 * formats the code field as the user types, and renders the view model's state and events until
 * the view is destroyed. The alternate-method label depends on the isTotp argument. The text
 * watcher uppercases input, inserts a dash after the fourth character and enables continue only at
 * full length. Both subscriptions are tied to viewLifecycleOwner, so they end with the view rather
 * than with the fragment.
 */
package verify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.login.AuthClickListener
import app.login.PrintStackTraceFunction
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.disposeOnDestroy
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentVerifyBackupBinding
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyBackupFragment : VerifyBaseFragment(R.layout.fragment_verify_backup) {

    companion object

    val viewModel: VerifyBackupViewModel by viewModel()
    val binding: FragmentVerifyBackupBinding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentVerifyBackupBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call must run first because it assigns the lateinit status view and continue
        // button that renderState uses.
        super.onViewCreated(view, savedInstanceState)

        binding.leftArrow.setOnClickListener(LeftArrowClickListener(this))
        binding.continueButton.setOnClickListener(AuthClickListener(1, this))
        binding.backupCodeView.addTextChangedListener(CodeTextWatcher(binding))
        if ( arguments?.getBoolean("isTotp") == true) {
            binding.anotherMethod.setText(R.string.enter_totp)
        } else {
            binding.anotherMethod.setText(R.string.enter_email)
        }
        binding.anotherMethod.setOnClickListener (AnotherMethodClickListener(this))
        binding.backupCodeView.requestFocus()
        // Events go to ShowErrorHandler, and stream errors are only printed, which ends that
        // subscription.
        viewModel.events.subscribeBy(onError = PrintStackTraceFunction(0), onNext = ShowErrorHandler(this)).disposeOnDestroy(viewLifecycleOwner)
        // Each Resource is rendered through the base class's renderState.
        viewModel.state.subscribe(Consumer(::renderState)).disposeOnDestroy(viewLifecycleOwner)
        // Bring up the keyboard for the focused code field
        WindowInsetsControllerCompat(requireActivity().window, requireView()).show(WindowInsetsCompat.Type.ime())
    }

    private class CodeTextWatcher(
        private val binding: FragmentVerifyBackupBinding
    ) : TextWatcher {

        /**
         * Starting at -1 makes the first change count as growth.
         */
        private var lastLength = -1

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The length includes the auto-inserted dash, so a code such as ABCD-1234 is exactly 9
            // characters.
            binding.continueButton.isEnabled = s.length == 9

            // Auto-dash after the fourth character while typing
            if (s.length == 4 && lastLength < s.length) {
                // setText re-enters this watcher with the new text, and the cursor is then moved
                // past the dash.
                binding.backupCodeView.setText("$s-", TextView.BufferType.NORMAL)
                binding.backupCodeView.setSelection("$s-".length)
            }

            lastLength = s.length
        }

        override fun afterTextChanged(editable: Editable) {
            // Uppercase conversion
            val input = editable.toString()
            val upper = input.uppercase()

            // Comparing first stops the loop: setText re-fires the watcher, but the
            // already-uppercase text then matches and nothing is set again.
            if (input != upper) {
                binding.backupCodeView.setText(upper)
                binding.backupCodeView.setSelection(binding.backupCodeView.length())
            }
        }
    }
}
