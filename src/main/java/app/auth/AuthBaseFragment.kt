/*
 * Base fragment for auth screens that checks an email string against the platform email pattern
 * and reports the result through three text views, which subclasses must assign before
 * validateEmail or showStatus runs.
 */
package app.auth

import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prireren.snip.R

abstract class AuthBaseFragment constructor(layoutId: Int) : Fragment(layoutId) {

    lateinit var emailView: TextView
    lateinit var passwordView: TextView
    lateinit var statusMessageView: TextView

    fun validateEmail(email: String): Boolean {
        // An empty string returns false without showing a message or changing either view.
        if (email.isEmpty()) return false
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showStatus(getString(R.string.email_not_valid))
            emailView.isActivated = true
            return false
        } else {
            emailView.isActivated = false
            // INVISIBLE hides the old message but keeps its layout space.
            statusMessageView.visibility = View.INVISIBLE
            return true
        }
    }

    fun showStatus(message: String?) {
        statusMessageView.text = message
        statusMessageView.visibility = View.VISIBLE
    }

}
