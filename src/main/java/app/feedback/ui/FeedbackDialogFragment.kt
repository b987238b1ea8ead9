/*
 * Feedback dialog whose window is made transparent and full width in onStart, after the base class
 * has shown the dialog. Its view setup wires both buttons, queues a scroll to the top and turns
 * the guide title in the text into a link.
 */
package app.feedback.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.network.auth.AuthSettings
import app.prefs.AppSettings
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FeedbackDialogBinding
import fragment.onNextFrameView
import org.koin.android.ext.android.inject

class FeedbackDialogFragment : DialogFragment(R.layout.feedback_dialog) {

    private val authSettings: AuthSettings by inject()
    private val appSettings: AppSettings by inject()
    private val binding: FeedbackDialogBinding by viewBinding(CreateMethod.BIND)

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window!!.decorView.background = ColorDrawable(0)
            dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Both buttons share one listener class, told apart by the second argument: 0 for submit,
        // 1 for close.
        binding.submitFb.setOnClickListener(SubmitButtonClickListener(this, 0))
        binding.closeFb.setOnClickListener(SubmitButtonClickListener(this, 1))

        view.onNextFrameView(0L) {
            binding.scrollview.scrollTo(0, 0)
        }

        val textFb = binding.fbText
        // Turns the guide title inside the text into a link
        val spannable = SpannableString(textFb.text)
        val start = spannable.indexOf("Android Snip User Guide")
        spannable.setSpan(
            URLSpan("https://vendor.example/docs/snip/android-overview"),
            start,
            start + 23,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textFb.setText(spannable, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the URLSpan is drawn, but tapping it does not open the link.
        textFb.movementMethod = LinkMovementMethod()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        V()
    }
}
