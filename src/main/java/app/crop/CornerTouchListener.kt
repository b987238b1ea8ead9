/*
 * Lets the user drag a corner handle of the crop frame. On a press it asks the controller which
 * corner lies under the touch and keeps it in the shared reference. Each later move shifts the
 * frame's margins by the raw finger movement since the last event, signed by the held corner, then
 * clamps the size and margins before assigning the layout params. The controller's lastPoint is
 * updated after every handled event, so the next move measures from it.
 */
package app.crop

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.prireren.snip.ui.cropcontrol.CropFrameController
import com.prireren.snip.ui.cropcontrol.LineCornerView
import kotlin.jvm.internal.Ref
import kotlin.math.max

class CornerTouchListener(
    private val cornerView: Ref.ObjectRef<LineCornerView?>,
    private val controller: CropFrameController
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var primaryPointerId = 0
        var handled = false

        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            primaryPointerId = event.getPointerId(0)
            // The chosen corner stays in the shared reference for the rest of the gesture, and
            // null means the press missed every corner.
            cornerView.element = controller.findCornerAt(event)
        }

        val corner = cornerView.element
        if (corner != null) {
            val lastPoint = controller.lastPoint
            val gestureHandler = controller.gestureHandler
            val activeCorner = cornerView.element!!

            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    gestureHandler.press()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (event.getPointerId(0) == primaryPointerId && activeCorner.isEnabled) {
                        val cropFrame = controller.cropFrame
                        val lp = cropFrame.layoutParams as ViewGroup.MarginLayoutParams

                        // The change is the raw screen movement times the corner's sign and is
                        // added to both opposite margins, so the frame stays centred; e.g. with
                        // xSign() of -1, a 10 px move right shrinks both side margins by 10.
                        val xDelta = (event.rawX.toInt() - lastPoint.x) * activeCorner.corner.xSign()
                        val yDelta = (event.rawY.toInt() - lastPoint.y) * activeCorner.corner.ySign()
                        lp.leftMargin += xDelta
                        lp.rightMargin += xDelta

                        // Too narrow a frame is reset to exactly minSize, centred; e.g.
                        // parentWidth 1000 and minSize 200 give 400 per side.
                        if (controller.isWidthBelowMin(lp)) {
                            lp.leftMargin = (cropFrame.parentWidth - cropFrame.minSize) / 2
                            lp.rightMargin = lp.leftMargin
                        }
                        // A positive minHorMargin sets a floor on each side margin, applied after
                        // the width reset.
                        if (cropFrame.minHorMargin > 0) {
                            lp.leftMargin = max(cropFrame.minHorMargin, lp.leftMargin)
                            lp.rightMargin = max(cropFrame.minHorMargin, lp.rightMargin)
                        }

                        lp.topMargin += yDelta
                        val prevTop = lp.topMargin
                        lp.bottomMargin += yDelta

                        // Past minTopMargin the top is pinned there, and the bottom is recomputed
                        // from defaultHeight and topMarginInPx rather than from the drag.
                        if (prevTop < cropFrame.minTopMargin) {
                            lp.topMargin = cropFrame.minTopMargin
                            lp.bottomMargin = cropFrame.parentHeight - cropFrame.defaultHeight - cropFrame.topMarginInPx -
                                    ((cropFrame.topMarginInPx - cropFrame.minTopMargin))
                        }

                        // Too short a frame becomes minSize, centred in the default span that
                        // starts at topMarginInPx.
                        if (controller.isHeightBelowMin(lp)) {
                            lp.topMargin = cropFrame.topMarginInPx + (cropFrame.defaultHeight - cropFrame.minSize) / 2
                            lp.bottomMargin = cropFrame.parentHeight - lp.topMargin - cropFrame.minSize
                        }

                        cropFrame.layoutParams = lp
                    }
                }
                // Only lifting the tracked pointer releases; other fingers lifting are ignored.
                MotionEvent.ACTION_POINTER_UP -> {
                    if (event.getPointerId(event.actionIndex) == primaryPointerId) {
                        gestureHandler.release()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    gestureHandler.release()
                }
                MotionEvent.ACTION_CANCEL -> {
                    gestureHandler.release()
                }
            }

            // Also recorded on the press, so the first move measures from the down position.
            lastPoint.set(event.rawX.toInt(), event.rawY.toInt())
            handled = true
        }

        // False when no corner is selected, leaving the event unconsumed.
        return handled
    }
}
