/*
 * Fragment helpers: one sets up system bars through a class chosen by API level, one starts the
 * Play in-app review request, and two show toasts. requestInAppReview and showToast do nothing
 * when the activity or context is missing.
 */
package fragment

import I.T_2
import I.U_2
import I.V_2
import I.X_2
import I.r_2

import app.webbridge.WebFragment

import android.os.Build
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.play.core.review.ReviewManagerFactory

object FragmentExtensions {

    /**
     * Must run once the view exists, because requireActivity and requireView throw
     * IllegalStateException otherwise.
     */
    fun Fragment.configureSystemBars() {
        val window: Window = requireActivity().window
        val decor: View = requireView()
        val controller: r_2 = r_2(decor)
        val api = Build.VERSION.SDK_INT

        // The newest matching branch wins: API 30 and up gets X_2, 26 to 29 gets V_2, 23 to 25
        // gets U_2, and older gets T_2, all built from the same window and controller.
        val delegate = when {
            api >= Build.VERSION_CODES.R -> { // android11+
                X_2(window, controller)
            }
            api >= Build.VERSION_CODES.O -> { // android8+
                V_2(window, controller)
            }
            api >= Build.VERSION_CODES.M -> { // android6+
                U_2(window, controller)
            }
            else -> {
                T_2(window, controller)
            }
        }

        delegate.f0()
    }

    /**
     * Request the user for an application rating using the In-app Review API.
     */
    fun WebFragment.requestInAppReview() {
        val activity = getActivity()
            .takeIf { it != null }

        if (activity != null) {
            // No review flow once the fragment's state has been saved
            val saved = isStateSaved

            val ai = activity.takeIf { !saved } ?: return

            val manager = ReviewManagerFactory.create(ai)
            // requestReviewFlow returns a Task, and ReviewFlowListener receives this fragment, the
            // manager and the activity for when it completes.
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewFlowListener(this, manager, ai))
        }
    }

    fun showToastRes(
        @StringRes
        id: Int,
        c: Fragment,
        onLongClick: Boolean = false
    ) {
        val t: String? = c.getString(id)
        if (t != null) {
            c.context?.let {
                // onLongClick true selects LENGTH_LONG, and the default false gives LENGTH_SHORT.
                val duration =
                    when {
                        onLongClick -> Toast.LENGTH_LONG
                        else -> Toast.LENGTH_SHORT
                    }

                Toast.makeText(it, t, duration).show()
            }
        }
    }

    fun showToast(
        c: Fragment,

        text: String?
    ) {
        // Null text or a missing context shows nothing; otherwise the toast always uses
        // LENGTH_LONG.
        if (text != null) {
            c.context?.let {
                Toast.makeText(it, text, Toast.LENGTH_LONG).show()
            }
        }
    }
}
