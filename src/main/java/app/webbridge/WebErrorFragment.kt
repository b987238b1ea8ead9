/*
 * Shows the fallback screen in place of the web view. On creation it shows a toast if the device
 * is offline. Its reload label is throttled. A tap swaps this screen for a fresh WebFragment in
 * the same container if the network is available, and shows the toast again if it is not.
 */
package app.webbridge

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.camera.scanner.ClickHandler
import app.rx.subscribeCompletableBy
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentWebErrorBinding
import fragment.clicks
import fragment.showToastRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import view.LinkUtils

class WebErrorFragment : Fragment(R.layout.fragment_web_error) {
    private val binding: FragmentWebErrorBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // The check runs only when the view is created, so this screen does not change when the
        // network comes back; the user has to tap reload.
        if (!LinkUtils.isNetworkAvailable(context)) {
            showToastRes(R.string.web_error_no_internet_connection, this, false)
        }

        binding.run {
            titleText.setOnClickListener(ClickHandler(7, this@WebErrorFragment))

            // Reload the web page at most once per second
            reloadText.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeCompletableBy({ it.printStackTrace() }) {
                    val ctx = requireContext()
                    if (LinkUtils.isNetworkAvailable(ctx)) {
                        // replace removes whatever fragments are in containerView and puts in the
                        // new WebFragment. It goes through the parent manager, so the swap happens
                        // in the manager that hosts this fragment.
                        parentFragmentManager.commit {
                            replace(
                                R.id.containerView,
                                WebFragment().apply {
                                    arguments = bundleOf("progressType" to 2)
                                }
                            )
                        }
                    } else {
                        showToastRes(R.string.web_error_no_internet_connection, this@WebErrorFragment, false)
                    }
                }
        }
    }
}
