/*
 * Crops a bitmap using a rectangle given in a maxWidth by maxHeight space, scaling each coordinate
 * by the bitmap's size over that space; e.g. a 2000 px wide bitmap with maxWidth 1000 doubles
 * every x value.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.Rect
import imaging.BitmapCrop

class ScaledCrop(
    val bitmap: Bitmap,
    val cropRect: Rect,
    val maxWidth: Int,
    val maxHeight: Int
) : BitmapCrop(bitmap, cropRect) {

    override fun getCroppedBitmap(): Bitmap {
        val bounds = CropBounds()
        val scaleX = bitmap.width.toFloat() / maxWidth
        val scaleY = bitmap.height.toFloat() / maxHeight
        bounds.width = (cropRect.width() * scaleX).toInt()
        bounds.height = (cropRect.height() * scaleY).toInt()
        bounds.left = (cropRect.left * scaleX).toInt()
        bounds.top = (cropRect.top * scaleY).toInt()
        return cropBitmap(bitmap, bounds)
    }
}
