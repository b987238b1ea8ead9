/*
 * Matches views that are corner handles, for filtering a frame's children.
 */
package app.crop

import android.view.View
import com.prireren.snip.ui.cropcontrol.LineCornerView

object LineCornerPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is LineCornerView
}
