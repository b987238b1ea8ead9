/*
 * Draws ruled paper: a solid background fills the bounds, then horizontal lines are drawn at a
 * fixed spacing. The spacing is given in dp and converted to pixels once, when the drawable is
 * built.
 */
package app.drawing

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.util.dpToPx

internal class RuledPaperDrawable(spacing: Int) : Drawable() {

    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = LINE_COLOR
        // The stroke is one dp wide, scaled by the system display density.
        strokeWidth = 1f * Resources.getSystem().displayMetrics.density
    }
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = BACKGROUND_COLOR
    }
    val spacing = spacing.dpToPx()

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        // The first rule sits 3 px below the top. With 40 px spacing and a 100 px height, rules
        // fall at 3, 43 and 83.
        var y = 3f
        while (y < height) {
            canvas.drawLine(0f, y, width, y, linePaint)
            y += spacing
        }
    }

    /**
     * Only the line paint takes alpha and the color filter.
     */
    override fun setAlpha(alpha: Int) {
        linePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        linePaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private companion object {
        val BACKGROUND_COLOR = Color.parseColor("#F7F7F7")
        val LINE_COLOR = Color.parseColor("#81A8E4")
    }
}
