/*
 * Runs once the camera has saved a capture and opens the full-image scanner on the photo with the
 * current crop rectangle.
 */
package app.camera.scanner

import androidx.fragment.app.commit
import com.prireren.snip.R
import java.io.File

class PhotoSavedCallback(private val photoFile: File, private val fragment: CameraFragment) : (File) -> Unit {
    override fun invoke(savedFile: File) {
        // Only open the scanner while the camera screen is still in front
        val photo = if (fragment.isResumed) photoFile else null
        if (photo != null) FullImageScannerFragment.newInstance(
            photo.absolutePath,
            fragment.cropController.getCroppedRect())
            .apply {
                // allowStateLoss avoids an exception if the activity state was already saved by
                // the time the callback arrives.
                fragment.parentFragmentManager.commit(allowStateLoss = true) {
                    addToBackStack(null)
                    replace(R.id.content, this@apply)
                }
            }
    }
}
