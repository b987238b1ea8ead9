/*
 * Sign-up screen whose "already have an account" text becomes a sign-in link. That link and the
 * sign-up button share one listener class and are told apart by an integer.
 */
package app.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.WebSignUpFragmentBinding
import org.koin.android.ext.android.inject
import session.SessionStore
import view.LinkUtils
import java.util.Locale

class WebSignUpFragment :
    Fragment(R.layout.web_sign_up_fragment) {

    val binding by viewBinding<WebSignUpFragmentBinding>(CreateMethod.BIND)

    val viewModel by inject<SessionStore>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.alreadyHaveAccount.apply {
            LinkUtils.linkText(this, getString(R.string.sign_in).lowercase(Locale.getDefault()), null)
            setOnClickListener(WebSignUpClickListener(this@WebSignUpFragment, 1))
            // If the activity was started with isLogin true, the link is clicked in code and runs
            // the same listener as a tap. The extra is then removed so that a later view
            // recreation in that activity does not repeat the click.
            val isLogin = requireActivity().intent.getBooleanExtra("isLogin", false)
            if (isLogin) {
                performClick()
                requireActivity().intent.removeExtra("isLogin")
            }
        }

        binding.signUpButton.setOnClickListener(WebSignUpClickListener(this, 0))

    }

}
