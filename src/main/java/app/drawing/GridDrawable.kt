/*
 * Fills its bounds with the background color, then draws grid lines spacing apart: vertical lines
 * from x = 0 and horizontal lines from y = 3. Alpha and color filter change only the line paint,
 * so the background color is never tinted or faded. The opacity is reported as translucent.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import app.util.dpToPx

class GridDrawable(private val spacing: Float,
                   @ColorInt backgroundColor: Int, @ColorInt gridColor: Int) : Drawable() {

  private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = gridColor
    strokeWidth = dpToPx(0.9f)
  }
  private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

  override fun draw(canvas: Canvas) {
    canvas.drawRect(bounds, backgroundPaint)
    var x = 0f
    val y = 0f
    val width = bounds.width().toFloat()
    val height = bounds.height().toFloat()
    // The spacing must be positive; at zero or below, x never grows and neither loop ends.
    while (x < width) {
      canvas.drawLine(x, y, x, height, gridPaint)
      x += spacing
    }
    // Horizontal lines start 3 units down, so with a spacing of 20 and a height of 50 they fall at
    // 3, 23 and 43.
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
