/*
 * Sign-up landing screen. It turns the lowercase log-in phrase into a link and gives the
 * create-account button an external-link listener. It jumps straight to the login form when the
 * activity's intent carries isLogin.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.config.SettingsState
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.FragmentUtils
import app.util.NetworkUtils
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentWebSignUpBinding
import java.util.Locale
import org.koin.android.ext.android.get

class WebSignUpFragment : Fragment(R.layout.fragment_web_sign_up) {

    private val binding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentWebSignUpBinding.bind(fragment.requireView())
    }
    val settingsState: SettingsState by lazy { get<SettingsState>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NetworkUtils.linkText(
            binding.alreadyHaveAccount,
            getString(R.string.log_in).lowercase(Locale.getDefault()),
            ShowFragmentAction(this)
        )
        // The extra is removed after LoginFragment is pushed, so a later view creation, such as
        // returning from the back stack, does not push it again.
        if (requireActivity().intent.getBooleanExtra("isLogin", false)) {
            FragmentUtils.addFragmentToBackStack(this, LoginFragment())
            requireActivity().intent.removeExtra("isLogin")
        }
        binding.createAccountButton.setOnClickListener(ExternalLinkClickListener(this))
    }
}
