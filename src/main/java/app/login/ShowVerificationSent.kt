/*
 * Swaps the password-reset screen for a VerificationSentFragment that holds the typed address. It
 * can only be called from a coroutine, and it suspends until the view lifecycle reaches STARTED.
 */
package app.login

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.ui.util.FragmentUtils

suspend fun showVerificationSent(
    fragment: Fragment,
    forgotPasswordFragment: ForgotPasswordFragment
) {
    // Runs only once the view lifecycle is at least STARTED, so the fragment transaction is not
    // committed after state has been saved.
    fragment.viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
        // The pop is queued rather than run at once, so forgotPasswordFragment and its binding are
        // still usable on the next lines.
        forgotPasswordFragment.parentFragmentManager.popBackStack()
        // The address is read when this block runs, not when the reset request was sent.
        val email = forgotPasswordFragment.binding.emailView.text.toString()
        VerificationSentFragment().apply {
            // The "email" key must match what VerificationSentFragment reads.
            arguments = bundleOf("email" to email)
        }.let { verificationFragment ->
            FragmentUtils.addFragmentToBackStack(forgotPasswordFragment, verificationFragment)
        }
    }
}
