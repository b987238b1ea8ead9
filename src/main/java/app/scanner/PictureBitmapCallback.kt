/*
 * Adapts CameraView's BitmapCallback to a ResultHandler given at construction. A null bitmap is
 * passed on as it is.
 */
package app.scanner

import android.graphics.Bitmap
import app.photos.ResultHandler
import com.otaliastudios.cameraview.BitmapCallback

/**
 * Hands the bitmap that a picture was decoded to on to the picture callback.
 */
class PictureBitmapCallback(
    private val callback: ResultHandler
) : BitmapCallback {
    override fun onBitmapReady(bitmap: Bitmap?) {
        callback.invoke(bitmap)
    }
}
