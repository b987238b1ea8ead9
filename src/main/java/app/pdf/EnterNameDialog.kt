package app.pdf

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentEnterNameDialogBinding

/**
 * Bottom-sheet style dialog for entering a name, shown from the image preview.
 */
class EnterNameDialog : DialogFragment(R.layout.fragment_enter_name_dialog) {

    private val binding by viewBinding(FragmentEnterNameDialogBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        W()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pinned to the bottom at full width, with a transparent window so only the layout's own
        // background shows.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
        // A zero delay still defers the call past this method, so the field is in place before the
        // keyboard is requested.
        view.runDelayed(0L) { binding.pdfName.showKeyboard() }

        binding.doneButton.setOnClickListener {
            binding.pdfName.hideKeyboard()
            dismiss()
        }

        // IME Done only hides the keyboard and consumes the action; the dialog stays open until
        // the button is pressed.
        binding.pdfName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.pdfName.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }
    }
}
