/*
 * On each shutter click, asks the fragment's camera to save a snapshot to photo.jpg in the app
 * cache directory, with a CropResultHandler bound to the fragment and that file. Every capture
 * reuses the same path.
 */
package app.scanner

import app.storage.StorageDirectories
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.get
import java.io.File

class PhotoCaptureClickHandler(
        val fragment: CameraFragment
) : Consumer<Any> {
    override fun accept(arg: Any) {
        File(
                fragment.get<StorageDirectories>().context.cacheDir,
                "photo.jpg"
        ).let { imageFile ->
            fragment.camera.saveFile(
                    file = imageFile,
                    handler = CropResultHandler(fragment, imageFile)
            )
        }
    }
}
