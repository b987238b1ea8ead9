/*
 * Two click listeners with the same body. Each pops the parent fragment manager's back stack,
 * returning to whatever the last back-stack entry replaced. The pop does not happen at once but is
 * queued.
 */
package verify

import android.view.View
import androidx.fragment.app.Fragment

/** The backup screen's back arrow returns to the code screen. */
class LeftArrowClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.parentFragmentManager.popBackStack()
}

/** "Another method" on the backup screen goes back to the e-mail or authenticator code. */
class AnotherMethodClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.parentFragmentManager.popBackStack()
}
