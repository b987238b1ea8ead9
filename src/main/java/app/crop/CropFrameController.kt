package app.crop

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.prireren.snip.R
import com.prireren.snip.ui.cropcontrol.BackgroundCameraView
import com.prireren.snip.ui.cropcontrol.CropFrameView
import com.prireren.snip.ui.cropcontrol.LineCornerView
import androidx.core.view.OneShotPreDrawListener
import app.util.dpToPx

open class CropFrameController(
    val cropBackground: BackgroundCameraView?,
    val cropFrame: CropFrameView
) {

    companion object {

        /** Extra touch area added around each corner view before hit testing. */
        private const val hitRectInset = 20
    }

    // Use this object to avoid memory allocation
    val hitRect = Rect()

    /** It is used to position the rectangular border view on the CropLayout programmatically. */
    private val rectBorderView: View = cropFrame.findViewById(R.id.rect_border)

    /**
     * Reuses the shared hitRect, so the next call overwrites the returned Rect. The frame's hit
     * rect shrinks by half the child width on each side.
     */
    val insetHitRect: Rect
        get() {
            cropFrame.getHitRect(hitRect)
            val offset = cropFrame.getChildAt(2).width / 2
            hitRect.inset(offset, offset)
            return hitRect
        }

    init {
        cropFrame.addOnLayoutChangeListener(FrameLayoutChangeListener(this))
        // Positions the rectangular border view inside the crop frame
        OneShotPreDrawListener.add(cropFrame, MarginRunnable(cropFrame, this))
    }

    fun findCornerAt(event: MotionEvent): LineCornerView? {
        // The corner touch slop converted to pixels through dpToPx.
        val threshold = hitRectInset.dpToPx().toInt()
        val visibleRect = Rect()

        // The first LineCornerView in child order that contains the touch wins.
        for (i in 0 until cropFrame.childCount) {
            val child = cropFrame.getChildAt(i)
            if (child is LineCornerView) {
                // The corner's rect is mapped into the crop frame's parent coordinates before it
                // is compared with the event's x and y.
                child.getDrawingRect(visibleRect)
                (cropFrame.parent as ViewGroup).offsetDescendantRectToMyCoords(child, visibleRect)

                // A negative inset grows the rect, e.g. a 40x40 corner with threshold 20 is tested
                // as 80x80.
                visibleRect.inset(-threshold, -threshold)
                if (visibleRect.contains(event.x.toInt(), event.y.toInt())) {
                    return child
                }
            }
        }
        return null
    }

    fun getRectBorderView(): View = rectBorderView

    /**
     * True when the space left between the margins is below minSize, e.g. 1000 - 300 - 300 = 400 <
     * 500.
     */
    fun exceedsHeight(params: ViewGroup.MarginLayoutParams): Boolean =
        cropFrame.parentHeight - params.topMargin - params.bottomMargin < cropFrame.minSize

    fun exceedsWidth(params: ViewGroup.MarginLayoutParams): Boolean =
        cropFrame.parentWidth - params.leftMargin - params.rightMargin < cropFrame.minSize
}
