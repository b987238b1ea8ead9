/*
 * Resizes the crop frame around its center while a corner is dragged. The corner is chosen on
 * DOWN, and each MOVE adds the signed raw finger delta to both opposite margins, then clamps to
 * the minimum size and margins. The controller's visibility listener is hidden during the drag and
 * shown on release. controller.lastTouchPoint carries the previous raw position between events.
 */
package app.crop

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.prireren.snip.ui.cropcontrol.CropDragController
import com.prireren.snip.ui.cropcontrol.LineCornerView
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * holder is shared mutable state: the corner found on DOWN is stored in holder.element and read by
 * every later event of the gesture.
 */
class CornerDragListener(
    val holder: Ref.ObjectRef<LineCornerView?>,
    val controller: CropDragController
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val lastTouchPoint = controller.lastTouchPoint
        val visibilityListener = controller.visibilityListener

        val action = event.action and MotionEvent.ACTION_MASK
        // Local and reset on every call, so only DOWN assigns it; every other event compares
        // pointer ids against 0.
        var activePointerId = 0

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                // The corner is hit-tested only on DOWN. Later events of the gesture reuse
                // holder.element.
                holder.element = controller.findCornerAt(event)
            }
        }

        if (holder.element == null) {
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                visibilityListener.onHide()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                visibilityListener.onShow()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    visibilityListener.onShow()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.getPointerId(0) == activePointerId) {
                    val draggedCorner = holder.element!!
                    val cropFrame = controller.cropFrame
                    if (draggedCorner.isEnabled) {
                        val params = cropFrame.layoutParams as ViewGroup.MarginLayoutParams
                        val corner = draggedCorner.corner
                        // The raw delta since the last event is multiplied by the corner's signX
                        // and signY, which decide whether a motion widens or narrows the frame.
                        val dx = (event.rawX.toInt() - lastTouchPoint.x) * corner.signX
                        val dy = (event.rawY.toInt() - lastTouchPoint.y) * corner.signY

                        // Both side margins change by the same dx, so the width changes by 2*dx
                        // and the frame stays horizontally centered; dx = 5 narrows it by 10 px.
                        params.rightMargin += dx
                        params.leftMargin += dx
                        // When the frame is too narrow, both margins become (parentWidth -
                        // minSize) / 2. For example, parentWidth 1000 and minSize 200 give 400
                        // each.
                        if (controller.exceedsWidth(params)) {
                            val newMargin = (cropFrame.parentWidth - cropFrame.minSize) / 2
                            params.leftMargin = newMargin
                            params.rightMargin = newMargin
                        }
                        if (cropFrame.minHorMargin > 0) {
                            params.leftMargin = max(cropFrame.minHorMargin, params.leftMargin)
                            params.rightMargin = max(cropFrame.minHorMargin, params.rightMargin)
                        }

                        params.topMargin += dy
                        params.bottomMargin += dy
                        // Pinning top sets bottom to parentHeight - defaultHeight -
                        // 2*topMarginInPx + minTopMargin. With parentHeight 2000, defaultHeight
                        // 600, topMarginInPx 300 and minTopMargin 100, top is 100 and bottom 900.
                        if (params.topMargin < cropFrame.minTopMargin) {
                            params.topMargin = cropFrame.minTopMargin
                            params.bottomMargin =
                                (cropFrame.parentHeight -
                                        cropFrame.defaultHeight -
                                        cropFrame.topMarginInPx) -
                                        (cropFrame.topMarginInPx - cropFrame.minTopMargin)
                        }
                        // This runs after the top clamp, so the minimum height wins: the frame
                        // becomes exactly minSize, centered in the default box. With topMarginInPx
                        // 300, defaultHeight 600, minSize 200 and parentHeight 2000, top is 500
                        // and bottom 1300.
                        if (controller.exceedsHeight(params)) {
                            params.topMargin =
                                cropFrame.topMarginInPx +
                                        (cropFrame.defaultHeight - cropFrame.minSize) / 2
                            params.bottomMargin =
                                cropFrame.parentHeight - params.topMargin - cropFrame.minSize
                        }

                        cropFrame.layoutParams = params
                    }
                }
            }
        }
        // Stored for every handled event, DOWN included, so the next MOVE measures its delta from
        // here.
        lastTouchPoint[event.rawX.toInt()] = event.rawY.toInt()
        return true
    }
}
