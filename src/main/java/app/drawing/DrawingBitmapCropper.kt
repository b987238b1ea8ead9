package app.drawing

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import app.stroke.StrokeParser
import app.util.dpToPx
import com.prireren.snip.databinding.DrawingFragmentBinding
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Crops the drawing view's bitmap to the box around all stroke points plus padding; returns null
 * when the view has no bitmap or no stroke points.
 */
internal class DrawingBitmapCropper(
    val binding: DrawingFragmentBinding
) : () -> Bitmap? {

    override fun invoke(): Bitmap? {
        val drawingView = binding.drawingView
        val bitmap = drawingView.bitmap ?: return null

        // Padding is 10 dp in pixels; at density 2 that is 20 px on each side.
        val padding = 10.dpToPx().toInt()
        // Bounding box of every stroke point
        val absoluteRect = RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0f, 0f)
        drawingView.paths.map { drawingPath ->
            drawingPath.strokeList
        }.flatten().map { point ->
            StrokeParser.parsePoint(point)
        }.forEach {
            val (x, y) = it
            absoluteRect.left = if (x < absoluteRect.left) x else absoluteRect.left
            absoluteRect.top = if (y < absoluteRect.top) y else absoluteRect.top
            absoluteRect.right = if (x > absoluteRect.right) x else absoluteRect.right
            absoluteRect.bottom = if (y > absoluteRect.bottom) y else absoluteRect.bottom
        }
        // No points leave the box inverted, and there is nothing to crop
        if (absoluteRect.left > absoluteRect.right) return null
        // Rounded stroke bounds grow by the padding; strokes spanning x 100..300 with 20 px
        // padding give 80..320.
        val cropRect = Rect(
            absoluteRect.left.roundToInt() - padding,
            absoluteRect.top.roundToInt() - padding,
            absoluteRect.right.roundToInt() + padding,
            absoluteRect.bottom.roundToInt() + padding
        )
        // Keep the padded box inside the bitmap
        cropRect.left = max(cropRect.left, 0)
        cropRect.top = max(cropRect.top, 0)
        // Right and bottom are capped at the bitmap size so the region given to createBitmap stays
        // within the source.
        cropRect.bottom = min(cropRect.bottom, bitmap.height)
        cropRect.right = min(cropRect.right, bitmap.width)
        return Bitmap.createBitmap(
            bitmap,
            cropRect.left,
            cropRect.top,
            cropRect.width(),
            cropRect.height()
        )
    }
}
