package app.login

import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.protobuf.k1_2
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.ui.util.FragmentUtils
import app.util.NetworkUtils
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentWebSignUpBinding
import java.util.Locale

class WebSignUpFragment : Fragment(R.layout.fragment_web_sign_up) {

    private val binding by t7.a_2 { fragment: Fragment ->
        FragmentWebSignUpBinding.bind(fragment.requireView())
    }
    private val analytics: Analytics by lazy { k1_2.h(this).a(Analytics::class, null, null) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the lowercased log-in text inside alreadyHaveAccount clickable, using the device's
        // default locale for case conversion.
        NetworkUtils.setClickableText(
            binding.alreadyHaveAccount,
            getString(R.string.log_in).lowercase(Locale.getDefault()),
            LoginLinkAction(this)
        )
        // The isLogin extra opens the login screen directly. It is removed afterwards so that
        // recreating this view does not push LoginFragment a second time.
        if (requireActivity().intent.getBooleanExtra("isLogin", false)) {
            FragmentUtils.addFragmentToBackStack(this, LoginFragment())
            requireActivity().intent.removeExtra("isLogin")
        }
        binding.createAccountButton.setOnClickListener(CreateAccountClickListener(this))
    }
}
