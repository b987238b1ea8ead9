/*
 * Draws one L-shaped corner mark of the crop frame: two white anti-aliased lines, 6 dp wide, along
 * the view's left and top edges. The `corner` attribute chooses how the canvas is rotated about
 * the view's centre, which turns that L to face the chosen corner. Each `Corner` also carries x
 * and y signs: +1 for left or top, and -1 for right or bottom.
 */
package com.prireren.snip.ui.cropcontrol

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.prireren.snip.R
import app.util.dpToPx

class LineCornerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        this.strokeWidth = 6.dpToPx()
    }

    lateinit var corner: Corner

    init {
        run {
            if (attrs != null) {
                context.theme.obtainStyledAttributes(attrs, R.styleable.LineCornerView, 0, 0).apply {
                    try {
                        // The attribute value indexes `Corner.entries` in declaration order, so 0
                        // is `TOP_LEFT` and 3 is `BOTTOM_RIGHT`.
                        corner =
                            Corner.entries[getInt(R.styleable.LineCornerView_corner, -10)]
                    } finally {
                        recycle()
                    }
                }
            }
        }
    }

    enum class Corner(val signX: Int, val signY: Int) {
        TOP_LEFT(1, 1),
        TOP_RIGHT(-1, 1),
        BOTTOM_LEFT(1, -1),
        BOTTOM_RIGHT(-1, -1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Saving here and restoring in `finally` keeps the rotation from carrying over into later
        // drawing on the same canvas.
        val save = canvas.save()
        try {
            canvas.apply {
                when (corner) {
                    Corner.TOP_LEFT -> rotate(0f)
                    // Positive angles turn clockwise. Turning the top-left L by 90 degrees about
                    // the centre moves its arms onto the top and right edges; -90 below puts them
                    // on the bottom and left, and 180 on the bottom and right.
                    Corner.TOP_RIGHT -> rotate(90f, measuredWidth / 2f, measuredHeight / 2f)
                    Corner.BOTTOM_LEFT -> rotate(-90f, measuredWidth / 2f, measuredHeight / 2f)
                    Corner.BOTTOM_RIGHT -> rotate(180f, measuredWidth / 2f, measuredHeight / 2f)
                }

                val sx = 0f
                val sy = 0f

                drawLine(sx, sy, sx, measuredHeight * 1.0f, linePaint)
                drawLine(sx, sy, measuredWidth * 1.0f, sy, linePaint)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
