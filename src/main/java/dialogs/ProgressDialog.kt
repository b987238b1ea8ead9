/*
 * Shows a non-cancelable dialog with one line of text, which it reads from its arguments under the
 * key "msg". Back presses and taps outside don't close it, so whoever shows it must also dismiss
 * it.
 */
package dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentProgressDialogBinding
import app.ui.util.FragmentViewBindingDelegate

class ProgressDialog: DialogFragment(R.layout.fragment_progress_dialog){

  private val binding by FragmentViewBindingDelegate(ProgressBindingFactory())

  private class ProgressBindingFactory : (Fragment) -> FragmentProgressDialogBinding {

    override fun invoke(fragment: Fragment): FragmentProgressDialogBinding {
      return FragmentProgressDialogBinding.bind(fragment.requireView())
    }

  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    // A missing key gives "" because of the default, and missing arguments give null; either way
    // the text shows empty.
    binding.progressText.text = arguments?.getString(MSG, "")
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    isCancelable = false
  }

  companion object {
    private const val MSG = "msg"
  }
}
