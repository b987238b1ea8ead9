/*
 * Shows a non-cancelable dialog pinned to the bottom of the screen with a name field, sharing the
 * activity-scoped PdfViewModel, and opens the soft keyboard once the view is ready. Only the back
 * button dismisses it, and the Done key is consumed without further action.
 */
package app.gartara

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import app.extensions.postAction
import app.pdf.PdfViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentEnterNameDialogBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class EnterNameDialogFragment : DialogFragment(R.layout.fragment_enter_name_dialog) {
    private val binding by viewBinding<FragmentEnterNameDialogBinding>()
    private val viewModel: PdfViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so backButton is its only exit.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            // With a transparent window background, only the inflated layout is drawn, not the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Posting waits until the view is attached, when the window exists and the focus and
        // keyboard requests can take effect.
        view.postAction(0L) {
            dialog?.window?.run {
                binding.rootLayout.visibility = View.VISIBLE
                // The insets controller picks its implementation for the running API level
                WindowCompat.getInsetsController(this, view).show(WindowInsetsCompat.Type.ime())
            }
            binding.nameInput.requestFocus()
        }

        binding.backButton.setOnClickListener { dismiss() }
        binding.nameInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> true
                else -> false
            }
        }
    }
}
