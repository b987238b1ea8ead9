/*
 * Paints a dim overlay over the whole view except a crop rectangle that callers update.
 */
package com.prireren.snip.ui.cropcontrol

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.prireren.snip.R

/**
 * Dims the camera preview or image around the crop rectangle, leaving the rectangle clear.
 */
class BackgroundCameraView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val cropRect = Rect()
    private val dimPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.camera_dim) }

    /**
     * Copies the values, so the caller may reuse its Rect; invalidate schedules onDraw with the
     * new hole.
     */
    fun setCropRect(rect: Rect) {
        cropRect.set(rect)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // DIFFERENCE removes cropRect from the clip, so the full-size rect below paints only
        // outside it; restore then drops the clip.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.restore()
    }
}
