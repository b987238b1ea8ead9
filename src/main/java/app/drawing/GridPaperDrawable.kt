/*
 * Draws squared paper: a solid background fills the bounds, then evenly spaced vertical and
 * horizontal lines are drawn over it. The spacing is given in dp and converted to pixels once, at
 * construction.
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

internal class GridPaperDrawable @JvmOverloads constructor(
    spacing: Int = 40
) : Drawable() {

    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = LINE_COLOR
        // The line width is scaled by the system display density, so it keeps the same physical
        // thickness on every screen.
        strokeWidth = 0.9f * Resources.getSystem().displayMetrics.density
    }
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = BACKGROUND_COLOR
    }
    val spacing = spacing.dpToPx()

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        // Vertical lines start at the left edge, while horizontal lines start 3 px down. Each loop
        // stops before the far edge.
        var x = 0f
        while (x < width) {
            canvas.drawLine(x, 0f, x, height, linePaint)
            x += spacing
        }
        var y = 3f
        while (y < height) {
            canvas.drawLine(0f, y, width, y, linePaint)
            y += spacing
        }
    }

    /**
     * Alpha and color filter change only the lines; the background keeps its own paint.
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
        val BACKGROUND_COLOR = Color.parseColor("#FFFDE0")
        val LINE_COLOR = Color.parseColor("#DAD9C8")
    }
}
