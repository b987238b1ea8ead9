/*
 * Shows which address a reset email went to. newInstance packs the address into the arguments
 * bundle under "email", and onViewCreated reads it back into the message text and wires the back
 * and open-mail buttons.
 */
package app.auth

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.ForgotPassSentEmailVerificationFragmentBinding

class EmailVerificationFragment : Fragment(R.layout.forgot_pass_sent_email_verification_fragment) {

    private val binding by viewBinding<ForgotPassSentEmailVerificationFragmentBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the fragment was created without newInstance, because the arguments
        // are then absent.
        val email = arguments?.getString("email", "")

        binding.messageText.text = getString(R.string.verification_title, email)

        // Both buttons use one listener class and differ only by the integer passed.
        binding.backButton.setOnClickListener(EmailVerificationClickListener(this, 0))

        binding.openMailButton.setOnClickListener(EmailVerificationClickListener(this, 1))
    }

    companion object {
        fun newInstance(email: String): EmailVerificationFragment {
            val fragment = EmailVerificationFragment()
            val bundle = bundleOf("email" to email)
            fragment.arguments = bundle
            return fragment
        }
    }
}
