/*
 * Opens the system photo picker limited to images; if no activity can handle the request, it shows
 * a toast instead of crashing. The chosen image arrives in the fragment's pickImageLauncher
 * callback.
 */
package app.camera.scanner

import android.content.ActivityNotFoundException
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import app.utils.toast
import com.prireren.snip.R
import io.reactivex.rxjava3.functions.Consumer

class GalleryClickListener(private val fragment: CameraFragment) : Consumer<View> {
    override fun accept(view: View) {
        try {
            fragment.pickImageLauncher.launch(
                PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            )
        } catch (e: ActivityNotFoundException) {
            fragment.toast(R.string.no_suitable_gallery_app_installed, true)
            e.printStackTrace()
        }
    }
}
