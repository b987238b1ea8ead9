/*
 * Draws a filled tooltip shape in one colour. draw takes the pointer size off the pointing side of
 * the bounds, adds a triangle there and a rounded box, and fills both in one pass. Alpha and
 * colour filter go straight to the paint.
 */
package app.pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util.dpToPx
import com.prireren.snip.R

/**
 * The tooltip's background: a rounded box whose pointer, on the side that orientation names,
 * points at the shutter.
 */
class TooltipDrawable(context: Context, private val orientation: Orientation) : Drawable() {

    enum class Orientation { BOTTOM, RIGHT }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.pdfTooltipColor)
    }
    /**
     * One length serves as both the pointer size and the corner radius: 8 dp, fixed in pixels at
     * construction, which is 16 px at density 2.0.
     */
    private val pointer = dpToPx(8f)

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        val path = Path()
        if (orientation == Orientation.BOTTOM) {
            // For bounds 100 tall with pointer 16, the box ends at 84 and the tip at 100, so the
            // triangle stays inside the bounds.
            box.bottom -= pointer
            path.moveTo(box.centerX() - pointer, box.bottom)
            path.lineTo(box.centerX(), box.bottom + pointer)
            path.lineTo(box.centerX() + pointer, box.bottom)
        } else {
            box.right -= pointer
            path.moveTo(box.right, box.centerY() - pointer)
            path.lineTo(box.right + pointer, box.centerY())
            path.lineTo(box.right, box.centerY() + pointer)
        }
        path.addRoundRect(box, pointer, pointer, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The transparent corners and the space around the pointer make the result translucent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
