/*
 * Dialog fragment for transparent_dialog that replaces its window background with a fully
 * transparent color each time the dialog starts.
 */
package app.feedback.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prireren.snip.R

class TransparentDialogFragment: DialogFragment(R.layout.transparent_dialog) {

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window!!.decorView.background = ColorDrawable(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        V()
    }
}
