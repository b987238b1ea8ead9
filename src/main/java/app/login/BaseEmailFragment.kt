/*
 * Shared base for email forms. Subclasses assign the three view fields before calling
 * validateEmail. It checks the address against the platform email pattern, then sets or clears the
 * email view's error state and the status message.
 */
package app.login

import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.util.setTextResource
import com.prireren.snip.R

abstract class BaseEmailFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    lateinit var statusMessageView: TextView
    lateinit var emailView: TextView
    lateinit var passwordView: TextView

    fun validateEmail(email: String): Boolean {
        // An empty address returns false without touching any view, so any earlier error state
        // stays as it was.
        if (email.isEmpty()) return false

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            statusMessageView.setTextResource(R.string.email_not_correct)
            emailView.isActivated = true
            return false
        }
        emailView.isActivated = false
        statusMessageView.visibility = View.INVISIBLE
        return true
    }
}
