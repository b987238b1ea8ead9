/*
 * Maps a crop rectangle from display coordinates back to bitmap pixels by undoing the matrix's
 * scale and translation entries, then crops the bitmap.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import imaging.BitmapCrop

class MatrixCrop(
    val bitmap: Bitmap,
    val cropRect: Rect,
    val matrix: Matrix
) : BitmapCrop(bitmap, cropRect) {

    override fun getCroppedBitmap(): Bitmap {
        val bounds = CropBounds()
        val matrixVals = FloatArray(9).also { matrix.getValues(it) }
        val translateX = matrixVals[2]
        val translateY = matrixVals[5]
        bounds.width = (cropRect.width() / matrixVals[0]).toInt()
        bounds.height = (cropRect.height() / matrixVals[4]).toInt()
        // With scale 2 and translation 100, a left edge of 300 becomes pixel (300 - 100) / 2 =
        // 100.
        bounds.left = ((cropRect.left - translateX) / matrixVals[0]).toInt()
        bounds.top = ((cropRect.top - translateY) / matrixVals[4]).toInt()
        return cropBitmap(bitmap, bounds)
    }
}
