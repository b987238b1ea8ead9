/*
 * Bottom-anchored dialog that collects a PDF name and opens with the keyboard up. Only its done
 * button closes it. That button hands the typed text to the parent fragment manager as a fragment
 * result, then dismisses the dialog and empties the back stack.
 */
package app.pdf

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.postDelayedAction
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentEnterNameDialogBinding

class EnterNameDialog : DialogFragment(R.layout.fragment_enter_name_dialog) {

    private val binding by
        FragmentViewBindingDelegate { FragmentEnterNameDialogBinding.bind(it.requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so back presses and outside taps leave it open.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Full width, pinned to the bottom, with a transparent window background so only the
        // layout's own shape shows.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
        view.postDelayedAction(0L) { binding.pdfName.showKeyboard() }

        binding.doneButton.setOnClickListener {
            binding.pdfName.hideKeyboard()
            // The web screen waits for the name; it makes the PDF once it is back on top.
            parentFragmentManager.setFragmentResult(
                "entered_file_name_key",
                bundleOf("entered_file_name_key" to binding.pdfName.text.toString())
            )
            dismiss()
            // A null name with the inclusive flag pops every entry on the parent's back stack, not
            // just the top one.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // The keyboard's done key only hides the keyboard and consumes the action (true); any
        // other action falls through to default handling (false).
        binding.pdfName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.pdfName.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }
    }
}
