package app.action

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.navOptions
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentWebErrorBinding
import delegate.ViewBindingDelegate
import network.NetworkUtils
import app.ui.util.FragmentUtils
import util.createViewObservable

class WebErrorFragment : Fragment(R.layout.fragment_web_error) {

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        FragmentWebErrorBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toast is only a hint when offline; the buttons below are wired either way.
        if (!NetworkUtils.isConnected(requireContext())) FragmentUtils.showResourceToast(
            this,
            R.string.please_connect,
            false
        )
        binding.logoutText.setOnClickListener {
            navigateSafe(
                R.id.actionGoStart, null, navOptions {
                    // Pops up to and including that entry, so Back cannot return to this screen.
                    popUpTo(R.id.actionGoStart) {
                        inclusive = true
                    }
                }
            )
        }
        // Reload clicks pass through a 1000 ms debounce before navigating.
        NetworkUtils.debounce(binding.reloadText.createViewObservable(), 1000L).subscribe(
            { doOnUi { navigateSafe(R.id.actionStay, null) } },
            logOnError("Error Error"),
        )
    }

}
