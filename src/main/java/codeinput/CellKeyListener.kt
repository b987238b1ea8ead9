/*
 * A key listener for the code cells of an EnterCodeLayout.
 */
package codeinput

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.prireren.snip.ui.misc.EnterCodeLayout

/**
 * Delete in an empty cell moves back to the previous cell and clears it.
 */
class CellKeyListener(private val layout: EnterCodeLayout) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Handles only the key-down of Delete; other keys and the key-up fall through to the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) return false
        val index = layout.indexOfChild(view)
        // A filled cell lets Delete erase its own text, and index 0 has no previous cell. A view
        // outside the layout gives -1.
        if ((view as EditText).text.isNotEmpty() || index <= 0) return false
        val previous = layout.getChildAt(index - 1) as EditText
        previous.text.clear()
        previous.requestFocus()
        return true
    }
}
