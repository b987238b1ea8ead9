/*
 * Before the frame's first draw, insets the rect border view on every side by half the width of
 * the frame's third child, then re-lays it out.
 */
package app.crop

import android.view.ViewGroup
import com.prireren.snip.ui.cropcontrol.CropFrameView

class MarginRunnable(
    cropFrame: CropFrameView,
    val owner: CropFrameController
) : Runnable {

    override fun run() {
        val layoutParams = owner.getRectBorderView().layoutParams as ViewGroup.MarginLayoutParams
        // The child is taken by index, so reordering the frame's children changes which view sets
        // the margin.
        val width = owner.cropFrame.getChildAt(2).width / 2
        layoutParams.setMargins(width, width, width, width)
        owner.getRectBorderView().requestLayout()
    }
}
