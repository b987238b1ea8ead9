package dialogs

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prireren.snip.R

class SimpleProgressDialog: DialogFragment(R.layout.simple_progress_dialog){

  override fun onStart() {
    super.onStart()
    // Transparent decor so only the layout's content shows; nothing happens when dialog is null.
    dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    isCancelable = false
  }

}
