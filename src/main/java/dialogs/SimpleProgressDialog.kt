package dialogs

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prireren.snip.R

class SimpleProgressDialog: DialogFragment(R.layout.simple_progress_dialog){

  override fun G() {
    super.G()
    // Transparent decor so only the layout's content shows; nothing happens when j0 is null.
    j0?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
  }

  override fun z(bundle: Bundle?) {
    super.z(bundle)
    W()
  }

}
