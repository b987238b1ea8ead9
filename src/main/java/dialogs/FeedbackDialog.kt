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
import app.ui.util.ViewExtensions
import com.prireren.snip.R
import com.prireren.snip.databinding.FeedbackDialogBinding
import org.koin.android.ext.android.inject
import session.SessionRepository
import viewbinding.ViewBindingDelegate

class FeedbackDialog : DialogFragment(R.layout.feedback_dialog) {
    private class FeedbackBindingFactory : (Fragment) -> FeedbackDialogBinding {

        override fun invoke(fragment: Fragment): FeedbackDialogBinding {
            return FeedbackDialogBinding.bind(fragment.R())
        }

    }

    private val primaryService: ApiService by inject()
    private val secondaryService: SessionRepository by inject()

    val binding by ViewBindingDelegate(
        FeedbackBindingFactory()
    )

    override fun G() {
        super.G()
        val dialog = j0 ?: return

        // fit dialog to match parent
        dialog.window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
        // Full width with wrapped height; the transparent decor leaves only the layout's own
        // background visible.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun K(view: View, bundle: Bundle?) {
        j0?.window?.attributes?.windowAnimations = R.style.FadeDialogAnimation
        with(binding) {
            closeButton.setOnClickListener { W() }

            sendEmailButton.setOnClickListener { this@FeedbackDialog.W() }

            ViewExtensions.postDelayed(view, 0L, ViewUpdateAction(1, this@FeedbackDialog))

            val manualText = SpannableString(checkOut.text)

            // Case-sensitive search; the text must contain KEYWORD, otherwise the index is -1 and
            // setSpan throws.
            val beginIndex = manualText.indexOf(KEYWORD, 0, false)

            // Exclusive on both ends, so text inserted at the edges stays outside the link.
            manualText.setSpan(
                URLSpan(URL),
                beginIndex, beginIndex + KEYWORD.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // SPANNABLE keeps the span on the stored text.
            checkOut.setText(manualText, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the URLSpan shows but does not respond to taps.
            checkOut.movementMethod = LinkMovementMethod()

        }
    }

    override fun z(bundle: Bundle?) {
        super.z(bundle)
        W()
    }

    companion object {
        /**
         * Must match the wording in the checkOut text exactly, including case.
         */
        private val KEYWORD = "Android Snip User Guide"
        /**
         * Target opened when the keyword span is tapped.
         */
        private val URL = "https://docs.example/docs/snip/android-overview"
    }
}
