package app.scanner

import a8.d_2
import androidx.datastore.preferences.protobuf.k1_2
import app.storage.StorageDirectories
import java.io.File

class PhotoCaptureClickHandler(
        val fragment: CameraFragment
) : d_2<Any?> {
    override fun accept(arg: Any?) {
        val parent = k1_2.h(fragment)
        // Every capture writes to the same photo.jpg in cacheDir, and its CropResultHandler
        // receives that same file.
        File(
                (parent.a(
                        StorageDirectories::class,
                        null,
                        null
                ) as StorageDirectories).context.cacheDir,
                "photo.jpg"
        ).let { imageFile ->
            fragment.camera.saveFile(
                    file = imageFile,
                    callback = CropResultHandler(fragment, imageFile)
            )
        }
    }
}
