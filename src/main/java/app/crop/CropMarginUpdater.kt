/*
 * Runs before the frame's first draw, setting every border-view margin to half the width of the
 * frame's child at index 2, then requests layout.
 */
package app.crop

import android.view.View
import android.view.ViewGroup
import androidx.core.view.get

class CropMarginUpdater(view: View, private val controller: CropController) : Runnable {
    override fun run() {
        // Inset the border view evenly on all sides
        val lp = controller.rectBorderView.layoutParams as ViewGroup.MarginLayoutParams
        val border = controller.cropFrame[2].width / 2
        lp.setMargins(border, border, border, border)
        controller.rectBorderView.requestLayout()
    }
}
