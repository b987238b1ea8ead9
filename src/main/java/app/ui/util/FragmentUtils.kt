/*
 * Fragment extension helpers that hide the keyboard, swap the fragment in a fixed container,
 * request a Play in-app review and show toasts. Each helper works through the fragment's activity,
 * view, manager or context, and some return early when those are missing. The FragmentUtils object
 * forwards to the same functions with the fragment as the first argument, so callers can name a
 * holder instead of using extension syntax.
 */
package app.ui.util

import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.prireren.snip.R
import com.google.android.play.core.review.ReviewManagerFactory

fun Fragment.configureInsetsController() {
    val window = requireActivity().window
    val view = requireView()

    // Needs the fragment to be attached and to have a view, because requireActivity and
    // requireView throw otherwise.
    WindowInsetsControllerCompat(window, view).hide(WindowInsetsCompat.Type.ime())
}

fun Fragment.addFragmentToBackStack(
    fragment: Fragment,
    addToBackStack: Boolean = true,
    animate: Boolean = true,
    name: String? = null
) {
    // Works on the parent manager, so the new fragment replaces this one in its container. The
    // commit allows state loss, so it does not throw after state is saved, but the change can be
    // lost if the activity is later restored.
    parentFragmentManager.beginTransaction().apply {
        if (addToBackStack) {
            addToBackStack(name)
        }
        // The zero pop animations mean that going back through the stack is not animated.
        if (animate) setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
        replace(R.id.fragment_container, fragment)
    }.commitAllowingStateLoss()
}

fun Fragment.requestInAppReview() {
    // Returns at once when the fragment is not attached to an activity.
    val currentActivity = activity ?: return
    val fragmentManager = fragmentManager
    // If the manager has already saved its state, the review is skipped rather than started during
    // a state change.
    val safeActivity = if (
        fragmentManager != null && fragmentManager.isStateSaved
    ) {
        null
    } else {
        currentActivity
    }

    if (safeActivity == null) return

    // Builds the review manager from the application context where one exists, so it does not keep
    // a reference to the activity.
    val applicationContext = safeActivity.applicationContext ?: safeActivity
    val reviewManager = ReviewManagerFactory.create(applicationContext)

    // The flow is launched only if fetching the review info succeeds; a failed task is dropped
    // without any message.
    reviewManager.requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(currentActivity, task.result)
        }
    }
}

fun Fragment.showResourceToast(resourceId: Int, longDuration: Boolean) {
    val message = getString(resourceId)
    // The toast is shown only while a context exists, so a detached fragment shows nothing.
    context?.let {
        Toast.makeText(it, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}

fun Fragment.showToast(message: String?) {
    // A null message or a missing context shows nothing; otherwise a long toast appears.
    message?.let {
        context?.let { ctx ->
            Toast.makeText(ctx, it, Toast.LENGTH_LONG).show()
        }
    }
}

/** The same functions for callers that name the holder, with the fragment first. */
object FragmentUtils {
    @JvmStatic
    fun configureInsetsController(fragment: Fragment) = fragment.configureInsetsController()

    @JvmStatic
    @JvmOverloads
    fun addFragmentToBackStack(
        fragment: Fragment,
        next: Fragment,
        addToBackStack: Boolean = true,
        animate: Boolean = true,
        name: String? = null
    ) = fragment.addFragmentToBackStack(next, addToBackStack, animate, name)

    @JvmStatic
    fun requestInAppReview(fragment: Fragment) = fragment.requestInAppReview()

    @JvmStatic
    fun showResourceToast(fragment: Fragment, resourceId: Int, longDuration: Boolean) =
        fragment.showResourceToast(resourceId, longDuration)

    @JvmStatic
    fun showToast(fragment: Fragment, message: String?) = fragment.showToast(message)
}
