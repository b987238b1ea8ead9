/*
 * Fills its bounds with the background color, then draws only horizontal lines spacing apart,
 * starting at y = 3, like ruled paper. The alpha and the color filter touch only the line paint,
 * not the background.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import app.util.dpToPx

class RuledDrawable(private val spacing: Float, @ColorInt backgroundColor: Int,
                    @ColorInt gridColor: Int) : Drawable() {

  private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = gridColor
    strokeWidth = dpToPx(1f)
  }
  private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

  override fun draw(canvas: Canvas) {
    canvas.drawRect(bounds, backgroundPaint)
    val width = bounds.width().toFloat()
    val height = bounds.height().toFloat()
    // With a spacing of 30 and a height of 100, lines fall at 3, 33, 63 and 93; a spacing that is
    // not positive keeps the loop from ending.
    var y2 = 3f
    while (y2 < height) {
      canvas.drawLine(0f, y2, width, y2, gridPaint)
      y2 += spacing
    }
  }

  override fun setAlpha(alpha: Int) {
    gridPaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    gridPaint.colorFilter = colorFilter
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
