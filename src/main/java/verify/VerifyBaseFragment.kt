/*
 * Base for the verify screens. It looks up the shared status text and continue button once the
 * view is created and renders Resource states onto them. Subclasses must call super.onViewCreated
 * before renderState or showError runs, or the lateinit views throw.
 */
package verify

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.photos.Resource
import app.ui.util.FragmentUtils
import app.ui.util.setLoadingState
import app.ui.util.setTextOrHide
import com.prireren.snip.R

open class VerifyBaseFragment(layoutResId: Int) : Fragment(layoutResId) {
    lateinit var statusMessageView: TextView
    lateinit var continueButton: Button

    /**
     * The insets controller is configured first and the normal onStart runs afterwards.
     */
    override fun onStart(): Unit = FragmentUtils.configureInsetsController(this).let { super.onStart() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        statusMessageView = view.findViewById(R.id.status_message_view)
        continueButton = view.findViewById(R.id.continue_button)
    }
    /**
     * The button spins only while Loading. The status text changes only on Error, so Loading
     * and success keep the last message.
     */
    fun renderState(res: Resource<*>) {
        continueButton.setLoadingState(R.string.continue_str, res is Resource.Loading)

        if (res is Resource.Error) statusMessageView.setTextOrHide(res.message)
    }

    fun showError(message: String?) {
        continueButton.setLoadingState(R.string.continue_str, isLoading = false)
        // Clearing the inline message leaves the toast as the only place the error appears.
        statusMessageView.setTextOrHide("")
        FragmentUtils.showToast(this, message)
    }
}
