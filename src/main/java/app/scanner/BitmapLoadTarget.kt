/*
 * Glide target that gives a loaded bitmap to a callback only while the owning fragment is still
 * added, without setting it on the view itself.
 */
package app.scanner

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class BitmapLoadTarget(
  view: ImageView,
  private val fragment: BaseImageScannerFragment,
  private val onLoaded: (Bitmap) -> Unit
) : BitmapImageViewTarget(view) {

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    if (fragment.isAdded) {
      onLoaded(resource)
    }
  }
}
