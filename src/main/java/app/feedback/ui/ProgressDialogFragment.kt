/*
 * Dialog fragment that binds fragment_progress_dialog and shows a single message passed in its
 * arguments.
 */
package app.feedback.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentProgressDialogBinding

class ProgressDialogFragment: DialogFragment(R.layout.fragment_progress_dialog){

    companion object

    private val binding: FragmentProgressDialogBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "msg" key falls back to an empty string when absent, and missing arguments give
        // null, which TextView shows as empty text.
        binding.messageText.text = arguments?.getString("msg", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        V()
    }
}
