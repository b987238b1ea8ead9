/*
 * Drags one corner of the crop frame while the opposite edges stay fixed. The corner is picked on
 * DOWN and kept in controller.activeCorner, and each MOVE writes new margins only for that
 * corner's two sides. A shrink below minSize is clamped to exactly minSize and sets
 * controller.clamped, which freezes the frame until the finger is back over the same corner. The
 * rect border view is visible during the drag, and controller.lastTouchPoint holds the previous
 * raw position between events.
 */
package app.crop

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.prireren.snip.ui.cropcontrol.CropLineController
import com.prireren.snip.ui.cropcontrol.LineCornerView
import kotlin.math.max

class EdgeDragListener(
    val controller: CropLineController
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val cropFrame = controller.cropFrame
        // Local and reset on every call: only DOWN assigns it, so other events compare pointer ids
        // against 0.
        var activePointerId = 0

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                // A new gesture always clears the clamp left over from the previous one.
                controller.clamped = false
                controller.activeCorner = controller.findCornerAt(event)
            }
        }

        val activeCorner = controller.activeCorner
        val lastTouchPoint = controller.lastTouchPoint
        // With no corner under the DOWN, false is returned and lastTouchPoint is not updated.
        if (activeCorner == null) {
            return false
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // The border view is shown only while a corner drag is active; UP, CANCEL and a
                // matching POINTER_UP set it to GONE.
                controller.getRectBorderView().visibility = View.VISIBLE
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                controller.getRectBorderView().visibility = View.GONE
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    controller.getRectBorderView().visibility = View.GONE
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.getPointerId(0) == activePointerId) {
                    val currentCorner = controller.activeCorner!!
                    if (currentCorner.isEnabled) {
                        val layoutParams = cropFrame.layoutParams as ViewGroup.MarginLayoutParams
                        val rawX = event.rawX.toInt()
                        val rawY = event.rawY.toInt()
                        val rightMargin = layoutParams.rightMargin
                        // Each candidate margin is the current margin plus or minus the raw delta.
                        // With lastTouchPoint.x 500, rawX 520 and leftMargin 100, newLeft is 120
                        // and newRight is the right margin minus 20. Only two of the four are
                        // applied, chosen by the corner.
                        val newLeft = (rawX - lastTouchPoint.x) + layoutParams.leftMargin
                        val newRight = (lastTouchPoint.x - rawX) + rightMargin
                        val newTop = (rawY - lastTouchPoint.y) + layoutParams.topMargin
                        val newBottom = (lastTouchPoint.y - rawY) + layoutParams.bottomMargin

                        // After a clamp, movement is ignored until findCornerAt again finds the
                        // active corner under the finger. lastTouchPoint still advances, so no
                        // jump is applied when dragging resumes.
                        if (controller.clamped) {
                            if (currentCorner != controller.findCornerAt(event)) {
                                lastTouchPoint[event.rawX.toInt()] = event.rawY.toInt()
                                return true
                            }
                            controller.clamped = false
                        }

                        val corner = currentCorner.corner
                        // Each branch moves one horizontal and one vertical margin. If the frame
                        // is then narrower or shorter than minSize, the moved margin is recomputed
                        // from the fixed one; with parentWidth 1000, leftMargin 100 and minSize
                        // 200, rightMargin becomes 700.
                        when (corner) {
                            LineCornerView.Corner.TOP_RIGHT -> {
                                layoutParams.rightMargin = newRight
                                if (controller.exceedsWidth(layoutParams)) {
                                    layoutParams.rightMargin =
                                        cropFrame.parentWidth - layoutParams.leftMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                                layoutParams.topMargin = newTop
                                if (controller.exceedsHeight(layoutParams)) {
                                    layoutParams.topMargin =
                                        cropFrame.parentHeight - layoutParams.bottomMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                            }

                            LineCornerView.Corner.TOP_LEFT -> {
                                layoutParams.leftMargin = newLeft
                                if (controller.exceedsWidth(layoutParams)) {
                                    layoutParams.leftMargin =
                                        cropFrame.parentWidth - layoutParams.rightMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                                layoutParams.topMargin = newTop
                                if (controller.exceedsHeight(layoutParams)) {
                                    layoutParams.topMargin =
                                        cropFrame.parentHeight - layoutParams.bottomMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                            }

                            LineCornerView.Corner.BOTTOM_RIGHT -> {
                                layoutParams.rightMargin = newRight
                                if (controller.exceedsWidth(layoutParams)) {
                                    layoutParams.rightMargin =
                                        cropFrame.parentWidth - layoutParams.leftMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                                layoutParams.bottomMargin = newBottom
                                if (controller.exceedsHeight(layoutParams)) {
                                    layoutParams.bottomMargin =
                                        cropFrame.parentHeight - layoutParams.topMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                            }

                            LineCornerView.Corner.BOTTOM_LEFT -> {
                                layoutParams.leftMargin = newLeft
                                if (controller.exceedsWidth(layoutParams)) {
                                    layoutParams.leftMargin =
                                        cropFrame.parentWidth - layoutParams.rightMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                                layoutParams.bottomMargin = newBottom
                                if (controller.exceedsHeight(layoutParams)) {
                                    layoutParams.bottomMargin =
                                        cropFrame.parentHeight - layoutParams.topMargin - cropFrame.minSize
                                    controller.clamped = true
                                }
                            }
                        }

                        // The floors run after the size clamps and cover all four margins, not
                        // only the moved two. A margin below minVerMargin or minHorMargin is
                        // raised even if that leaves the frame smaller than minSize.
                        if (cropFrame.minVerMargin > 0) {
                            layoutParams.topMargin = max(cropFrame.minVerMargin, layoutParams.topMargin)
                            layoutParams.bottomMargin =
                                max(cropFrame.minVerMargin, layoutParams.bottomMargin)
                        }
                        if (cropFrame.minHorMargin > 0) {
                            layoutParams.leftMargin = max(cropFrame.minHorMargin, layoutParams.leftMargin)
                            layoutParams.rightMargin = max(cropFrame.minHorMargin, layoutParams.rightMargin)
                        }

                        // Reassigning layoutParams makes the frame pick up the new margins on the
                        // next layout.
                        cropFrame.layoutParams = layoutParams
                    }
                }
            }
        }

        // Updated on every handled event so the next MOVE delta starts from this position.
        lastTouchPoint[event.rawX.toInt()] = event.rawY.toInt()
        return true
    }
}
