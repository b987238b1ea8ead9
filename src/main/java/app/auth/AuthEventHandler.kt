/*
 * Reacts to auth events for ForgotPasswordFragment by showing a toast or swapping in the
 * verification screen for the typed email. Afterwards it posts EmptyEvent, which the fragment's
 * filter discards.
 */
package app.auth

import fragment.replaceFragment
import fragment.showToast

class AuthEventHandler(private val fragment : ForgotPasswordFragment) : (AuthEvent) -> Unit { override fun invoke(event : AuthEvent) {
        when (event) {
        is AuthEvent.ShowToast -> {
            fragment.showToast(event.message)
        }
        is AuthEvent.ReplaceFragment -> {
            fragment.parentFragmentManager
            .beginTransaction().run {
                replaceFragment(EmailVerificationFragment.newInstance(fragment.binding.emailInput.text.toString()))
                commit()
            }
        }
        else -> {}
    }
        fragment.viewModel.eventChannel.accept(AuthEvent.EmptyEvent)
    } }
