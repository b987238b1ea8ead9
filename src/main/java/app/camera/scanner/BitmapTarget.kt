/*
 * Glide target for an image view that passes the loaded bitmap to the callback only when
 * fragment.u() returns true.
 */
package app.camera.scanner

import android.graphics.Bitmap
import android.widget.ImageView

class BitmapTarget(
    imageView: ImageView,
    private val fragment: BaseImageScannerFragment,
    private val onBitmapLoaded: (Bitmap) -> Unit,
) : K0.b_2<ImageView, Bitmap>(imageView, 0) {

    override fun d(bitmap: Bitmap, transition: L0.d_2<in Bitmap>?) {
        if (fragment.u()) {
            onBitmapLoaded(bitmap)
        }
    }
}
