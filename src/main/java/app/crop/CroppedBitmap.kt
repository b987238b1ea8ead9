package app.crop

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.math.abs
import kotlin.math.max

class CroppedBitmap(
    @JvmField val bitmap: Bitmap,
    @JvmField val cropRect: Rect,
    @JvmField val width: Int,
    @JvmField val height: Int
) {
    companion object {
        @JvmStatic
        fun cropBitmap(bitmap: Bitmap, cropBounds: CropBounds): Bitmap {
            var croppedBitmap = bitmap
            // Mutates cropBounds in place, so callers see the clamped values.
            cropBounds.apply {
                // A crop entirely above or below the bitmap skips cropping and returns the input
                // bitmap.
                if (top + height >= 0 && top <= croppedBitmap.height) {
                    // If top is negative, shrink the height by the part above the bitmap
                    if (top < 0) {
                        // E.g. top -30 with height 200 becomes top 0 with height 170.
                        height -= abs(top)
                    }
                    top = max(top, 0)
                    // Likewise, a negative left shrinks the width by the part left of the bitmap
                    if (left < 0) width -= abs(left)
                    left = max(left, 0)
                    // Reduce the frame width so it fits the width of the bitmap
                    if (left + width > croppedBitmap.width) {
                        width = croppedBitmap.width - left
                    }

                    if (top + height > croppedBitmap.height) {
                        height = croppedBitmap.height - top
                    }

                    // If clamping leaves no area, the original bitmap is returned unchanged.
                    if (width >= 1 && height >= 1) {
                        croppedBitmap = Bitmap.createBitmap(croppedBitmap, left, top, width, height)
                    }
                }
            }
            return croppedBitmap
        }
    }
}
