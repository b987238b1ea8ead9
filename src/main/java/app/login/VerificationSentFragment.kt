/*
 * Confirmation screen shown after a reset email is sent. It shows the address from its arguments
 * and hands the continue and back buttons to listener objects.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.util.FragmentViewBindingDelegate
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentForgotPassSentEmailVerificationBinding

class VerificationSentFragment : Fragment(R.layout.fragment_forgot_pass_sent_email_verification) {

    private val binding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentForgotPassSentEmailVerificationBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, email is null; with arguments that lack the key, it is the empty
        // default. Either value is then formatted into the string.
        val email = arguments?.getString("email", "")
        binding.sentVerificationTextView.text = resources.getString(
            R.string.sent_verification,
            email
        )

        binding.continueLoginButton.setOnClickListener(ContinueClickListener(this))
        binding.leftArrow.setOnClickListener(BackClickListener(this))
    }

    companion object
}
