/*
 * Error screen for a failed web load, offering logout and a throttled reload. When the view is
 * created it shows a toast if the device is offline. Logout overwrites the stored token, clears
 * cookies and destroys one detached pooled WebView, then restarts at the login screen.
 */
package app.action

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentWebErrorBinding
import app.ui.util.FragmentViewBindingDelegate
import app.util.NetworkUtils
import app.ui.util.FragmentUtils
import app.ui.util.createViewObservable
import app.photos.ActionLambda
import app.photos.StackTraceLogger
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.prireren.snip.ui.login.LoginActivity
import android.content.Intent
import android.webkit.CookieManager
import app.session.SessionRepository
import org.koin.android.ext.android.inject

class WebErrorFragment : Fragment(R.layout.fragment_web_error) {

    /**
     * Supplied by Koin on first access.
     */
    private val tokenStore: SessionRepository by inject()

    private val binding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentWebErrorBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Checked only once, when the view is created, so regaining connectivity later neither
        // hides nor repeats the toast.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) FragmentUtils.showResourceToast(
            this,
            R.string.please_connect,
            false
        )
        binding.logoutText.setOnClickListener {
            // A new task with the old one cleared, so Back cannot return to this screen.
            tokenStore.token = ""
            // Ends the web session as clearWebData does: no cookie, and no pooled view to reuse.
            CookieManager.getInstance().removeAllCookies {}
            // Only the first detached view is destroyed and removed; views still attached to an
            // Activity stay in the registry.
            WebViewRegistry.findDetachedWebView()?.let { it.destroy(); WebViewRegistry.views.remove(it) }
            startActivity(Intent(requireContext(), LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("isLogin", true)
            })
            activity?.finish()
        }
        // Reload clicks pass through NetworkUtils.throttleClicks with a 1000 ms window, and errors
        // in the stream go to StackTraceLogger instead of being thrown by RxJava.
        NetworkUtils.throttleClicks(binding.reloadText.createViewObservable(), 1000L).subscribeBy(
            onNext = { ActionLambda(5, this)(null) },
            onError = StackTraceLogger(),
        )
    }

}
