/*
 * Shows a non-cancelable dialog that sends the text typed in the feedback field to the API and
 * closes once the request succeeds. A click on the send button puts the button into its loading
 * state and sends a Feedback made from the text, the literal "android" and the injected version
 * name. The request runs on the IO scheduler, and its result is observed on the main thread.
 * Success and failure both run ViewEventHandler(1, this) first; after that, success dismisses the
 * dialog and errors go to NetworkErrorHandler. When the view is created, a keyword inside the
 * checkOut text is also turned into a clickable link.
 */
package dialogs

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import api.ApiService
import app.photos.ViewUpdateAction
import com.prireren.snip.api.model.request.Feedback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.util.ViewExtensions
import com.prireren.snip.R
import com.prireren.snip.databinding.FeedbackDialogBinding
import org.koin.android.ext.android.inject
import app.session.SessionRepository
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.setLoadingState
import app.scanner.ViewEventHandler
import com.github.razir.progressbutton.bindProgressButton
import qualifiers.Qualifiers

class FeedbackDialog : DialogFragment(R.layout.feedback_dialog) {
    private class FeedbackBindingFactory : (Fragment) -> FeedbackDialogBinding {

        override fun invoke(fragment: Fragment): FeedbackDialogBinding {
            return FeedbackDialogBinding.bind(fragment.requireView())
        }

    }

    private val apiService: ApiService by inject()
    private val sessionRepository: SessionRepository by inject()
    private val versionName: String by inject(Qualifiers.versionNameQualifier())

    /**
     * The factory binds through requireView(), so the binding can only be read once the fragment
     * has a view, from onViewCreated onward.
     */
    val binding by FragmentViewBindingDelegate(
        FeedbackBindingFactory()
    )

    override fun onStart() {
        super.onStart()
        // Before the dialog exists there is no window to style, so the setup is skipped.
        val dialog = dialog ?: return

        // fit dialog to match parent
        dialog.window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
        // Makes the window full width and only as tall as its content.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        dialog?.window?.attributes?.windowAnimations = R.style.FadeDialogAnimation
        with(binding) {
            closeButton.setOnClickListener { dismiss() }

            bindProgressButton(sendEmailButton)
            sendEmailButton.setOnClickListener {
                setLoading(true)
                // subscribeOn puts the network call on the IO scheduler. observeOn delivers the
                // handlers and dismiss() on the main thread, where touching the views and the
                // fragment is allowed.
                apiService.sendFeedback(Feedback(feedbackText.text.toString(), "android", versionName))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(ViewEventHandler(1, this@FeedbackDialog))
                    .doOnError(ViewEventHandler(1, this@FeedbackDialog))
                    .subscribe({ this@FeedbackDialog.dismiss() }, NetworkErrorHandler<Any>(this@FeedbackDialog))
            }

            ViewExtensions.postDelayedAction(view, 0L, ViewUpdateAction(1, this@FeedbackDialog))

            val manualText = SpannableString(checkOut.text)

            // This is a case-sensitive search from the start of the text. The checkOut text must
            // contain KEYWORD, because the span below uses this index as its start.
            val beginIndex = manualText.indexOf(KEYWORD, 0, false)

            manualText.setSpan(
                URLSpan(URL),
                beginIndex, beginIndex + KEYWORD.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // LinkMovementMethod sends taps to the URLSpan so the link opens; without it the text
            // only looks like a link.
            checkOut.setText(manualText, TextView.BufferType.SPANNABLE)
            checkOut.movementMethod = LinkMovementMethod()

        }
    }

    /** The send button's loading state: disabled with a progress spinner while the feedback is sent. */
    fun setLoading(isLoading: Boolean) = binding.sendEmailButton.setLoadingState(R.string.send, isLoading)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Back presses and taps outside don't close the dialog, so it closes only through the
        // close button or a successful send.
        isCancelable = false
    }

    companion object {
        private val KEYWORD = "Android Snip User Guide"
        private val URL = "https://docs.example/docs/snip/android-overview"
    }
}
