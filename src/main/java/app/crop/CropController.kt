/*
 * Gives the touch code geometry queries on the crop frame: which corner handle a touch hits, the
 * frame's inset hit rectangle, and whether proposed margins leave less than the minimum width or
 * height. On construction it registers a layout listener and a one-shot pre-draw task that insets
 * the border view.
 */
package app.crop

import A4.b_2
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.get
import com.prireren.snip.R
import com.prireren.snip.ui.cropcontrol.BackgroundCameraView
import com.prireren.snip.ui.cropcontrol.CropFrame
import com.prireren.snip.ui.cropcontrol.LineCornerView

open class CropController(val cameraView: BackgroundCameraView, val cropFrame: CropFrame) {
    /**
     * Reused by getTouchRect, so each call overwrites the returned Rect.
     */
    val hitRect = Rect()
    val rectBorderView: View

    init {
        cropFrame.addOnLayoutChangeListener(CropLayoutListener(this))

        rectBorderView = cropFrame.findViewById(R.id.rect_border_view)
        // Deferred to pre-draw because the inset depends on a child's measured width.
        OneShotPreDrawListener.add(cropFrame, CropMarginUpdater(cropFrame, this))
    }

    fun findCornerAt(ev: MotionEvent): LineCornerView? {
        val touchRadius = b_2.L0(20).toInt()
        val cornerHit = Rect()
        for (i in 0 until cropFrame.childCount) {
            val child = cropFrame.getChildAt(i)
            if (child is LineCornerView) {
                child.getDrawingRect(cornerHit)
                (cropFrame.parent as ViewGroup).offsetDescendantRectToMyCoords(child, cornerHit)
                // After moving into the parent's coordinates, the corner's rect grows by
                // touchRadius on every side, and the first corner in child order that contains the
                // touch point wins.
                cornerHit.inset(-touchRadius, -touchRadius)
                if (cornerHit.contains(ev.x.toInt(), ev.y.toInt())) {
                    return child
                }
            }
        }
        return null
    }

    fun getTouchRect(): Rect {
        cropFrame.getHitRect(hitRect)
        // Half the width of child 2 is trimmed per side, matching the border view's inset.
        val border = cropFrame[2].width / 2
        hitRect.inset(border, border)
        return hitRect
    }

    fun isWidthBelowMin(lp: ViewGroup.MarginLayoutParams): Boolean {
        return cropFrame.parentWidth - lp.leftMargin - lp.rightMargin < cropFrame.minSize
    }

    fun isHeightBelowMin(lp: ViewGroup.MarginLayoutParams): Boolean {
        return cropFrame.parentHeight - lp.topMargin - lp.bottomMargin < cropFrame.minSize
    }
}
