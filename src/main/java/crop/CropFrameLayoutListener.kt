/*
 * Sets the crop frame's starting margins once, after its first layout.
 */
package crop

import android.view.View
import android.view.ViewGroup
import com.prireren.snip.ui.cropcontrol.CropFrameView

/**
 * Applies the frame's default margins once its first layout gives it layout params and a parent size.
 */
class CropFrameLayoutListener(private val frame: CropFrameView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first, because assigning layoutParams below triggers another layout that would
        // otherwise run this again.
        frame.removeOnLayoutChangeListener(this)
        val lp = frame.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = frame.topMarginInPx
        // Makes the frame exactly defaultHeight tall: parentHeight 1000, defaultHeight 300 and top
        // 100 give a bottom margin of 600.
        lp.bottomMargin = frame.parentHeight - frame.defaultHeight - lp.topMargin
        lp.leftMargin = frame.defaultHorizontalMargin
        lp.rightMargin = frame.defaultHorizontalMargin
        frame.layoutParams = lp
    }
}
