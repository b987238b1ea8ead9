/*
 * Receives the bitmap loaded for the scanner screen. With no crop rectangle it previews the whole
 * image and starts a drawn-image scan; otherwise it scales the crop to the fragment's view size
 * and passes it to the cropped-image scan.
 */
package app.camera.scanner

import android.graphics.Bitmap
import android.graphics.Rect
import app.crop.ScaledCrop

class BitmapLoadedCallback(private val rect: Rect?, private val fragmet: FullImageScannerFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        if (rect == null) {
            fragmet.binding.photoPreview.setImageBitmap(bitmap)
            // The previous scan is disposed first, so only the new one reports results.
            fragmet.viewModel.scanDisposable?.dispose()
            fragmet.viewModel.scanDisposable = fragmet.viewModel.scan(
            request = ImageRequest(
                imageNumber = 1,
                bitmap = bitmap
            ),
            type = ScanRequestType.DRAWN_IMAGE
            )
        }
        else ScaledCrop(
            bitmap = bitmap,
            cropRect = rect,
            width = fragmet.requireView().width,
            height = fragmet.requireView().height
        )
            .run(fragmet.viewModel::scanCroppedImage)
    }
}
