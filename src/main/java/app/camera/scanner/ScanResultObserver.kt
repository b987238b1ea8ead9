/*
 * Applies each scan state to the scanner screen. Loading locks the screen orientation and shows
 * the progress dialog. Error and Success restore the saved orientation, close the dialog and call
 * onScanFinished, and Error first passes the exception to handleError.
 */
package app.camera.scanner

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ScanResultObserver(private val fragmet: FullImageScannerFragment) : (ScanResult) -> Unit {
    override fun invoke(result: ScanResult) {
        when (result) {
            is ScanResult.Loading -> {
                fragmet.requireActivity().requestedOrientation = SCREEN_ORIENTATION_LOCKED
                // The isAdded check keeps repeated Loading states from showing the same dialog
                // instance twice, which the fragment manager rejects.
                if (fragmet.progressDialog.isAdded.not()) fragmet.progressDialog.show(fragmet.childFragmentManager, "dialog")
            }
            is ScanResult.Error -> {
                fragmet.handleError(result.ex)
                // When savedOrientation is portrait, the locked orientation is left in place.
                if (fragmet.savedOrientation != SCREEN_ORIENTATION_PORTRAIT) fragmet.requireActivity().requestedOrientation = fragmet.savedOrientation
                if (fragmet.progressDialog.isVisible) fragmet.progressDialog.dismiss(false)
                fragmet.onScanFinished()
            }
            is ScanResult.Success -> {
                if (fragmet.savedOrientation != SCREEN_ORIENTATION_PORTRAIT) fragmet.requireActivity().requestedOrientation = fragmet.savedOrientation
                if (fragmet.progressDialog.isVisible) fragmet.progressDialog.dismiss(false)
                fragmet.onScanFinished()
            }
            is ScanResult.BitmapResult -> {
                // A null bitmap clears the preview; otherwise the bitmap is loaded with disk and
                // memory caching off, so each result is shown as given.
                if (result.bitmap == null) Glide.with(fragmet)
                .clear(fragmet.binding.photoPreview)
                else Glide.with(fragmet)
                    .load(result.bitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(fragmet.binding.photoPreview)
            }
        }
    }
}
