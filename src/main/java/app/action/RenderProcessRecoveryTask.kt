/*
 * Replaces the content of R.id.fragment_container with a fresh MainSnipWebFragment whose arguments
 * carry progressType 2.
 */
package app.action

import androidx.core.os.bundleOf
import com.prireren.snip.R

/** After a render-process crash, puts a new web screen (with a new WebView) in place of the old one. */
class RenderProcessRecoveryTask(private val fragment: MainSnipWebFragment) : () -> Unit {
    override fun invoke() {
        // parentFragmentManager throws once the fragment is detached, so a task that runs late
        // does nothing.
        if (!fragment.isAdded) return
        fragment.parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, MainSnipWebFragment().apply { arguments = bundleOf("progressType" to 2) })
            .commitAllowingStateLoss()
    }
}
