/*
 * An EditText that reports taps on its compound drawables. On ACTION_DOWN it rebuilds each
 * drawable's rectangle in view coordinates. When the touch falls inside one, it calls
 * compoundClickListener with the side index, that rectangle and a copy of the event in the
 * drawable's own coordinates.
 */
package com.prireren.snip.ui.misc

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextClickableCompound(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * The first argument is the side index from 0 to 3, in CompoundSide order.
     */
    var compoundClickListener: ((view: Int, bounds: Rect, event: MotionEvent) -> Unit)? = null

    enum class CompoundSide {LEFT, TOP, RIGHT, BOTTOM}

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN) {

            // Looping by index works because the enum order matches the left, top, right, bottom
            // order of compoundDrawables.
            for (i in 0 until CompoundSide.values().size) {

                if (compoundDrawables[i] != null) {

                    val bounds = Rect(compoundDrawables[i].bounds)

                    val compoundSide = CompoundSide.values()[i]
                    when (compoundSide) {
                        // For example, a 48x48 left drawable in a view 200 tall with paddingLeft
                        // 16 moves to (16, 76), so it is vertically centred at the padded edge.
                        CompoundSide.LEFT -> bounds.offsetTo(paddingLeft, height / 2 - bounds.height() / 2)
                        CompoundSide.TOP -> bounds.offsetTo(width / 2 - bounds.width() / 2, paddingTop)
                        CompoundSide.RIGHT -> bounds.offsetTo(width - paddingRight - bounds.width(), height / 2 - bounds.height() / 2)
                        CompoundSide.BOTTOM -> bounds.offsetTo(width / 2 - bounds.width() / 2, height - paddingBottom - bounds.height())
                    }

                    if (bounds.contains(event.x.toInt(), event.y.toInt())) {

                        // The coordinates are shifted so the drawable's top-left corner is (0,0).
                        // A touch at (40, 90) on the rectangle above becomes (24, 14).
                        val msEvent = MotionEvent.obtain(event.downTime, event.eventTime, event.action, event.x - bounds.left, event.y - bounds.top, event.metaState)

                        when (compoundSide) {
                            CompoundSide.LEFT -> compoundClickListener?.invoke(i, bounds, msEvent)
                            CompoundSide.TOP -> compoundClickListener?.invoke(i, bounds, msEvent)
                            CompoundSide.RIGHT -> compoundClickListener?.invoke(i, bounds, msEvent)
                            CompoundSide.BOTTOM -> compoundClickListener?.invoke(i, bounds, msEvent)
                        }
                    }
                }
            }
        }
        // The event always goes on to the default handling as well, so a tap on a drawable is not
        // consumed by the listener.
        return super.onTouchEvent(event)
    }
}
