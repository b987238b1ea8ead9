/*
 * Only afterTextChanged acts. It takes the changed cell to be the layout's focused child, since s
 * does not say which cell it is.
 */
package codeinput

import android.text.Editable
import android.text.TextWatcher
import com.prireren.snip.ui.misc.EnterCodeLayout

/**
 * Shared by every cell of an EnterCodeLayout: a filled cell moves the focus to the next one, and
 * each change tells the layout's listener whether the whole code is entered.
 */
class CellTextWatcher(private val layout: EnterCodeLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val focused = layout.focusedChild
        if (s.isNotEmpty() && focused != null) {
            val index = layout.indexOfChild(focused)
            // The last cell keeps focus: with 4 cells, indices 0 to 2 move on and 3 stays.
            if (index in 0 until layout.childCount - 1) layout.getChildAt(index + 1).requestFocus()
        }
        // Runs on clearing too, so the listener also hears when the code stops being full.
        layout.enteredFullCodeListener?.invoke(layout.isFull())
    }
}
