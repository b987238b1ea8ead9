/*
 * Handles a capture tap by saving the picture as photo.jpg in the app's files directory, so each
 * capture overwrites the previous one, then hands that file to PhotoSavedCallback.
 */
package app.camera.scanner

import android.view.View
import app.core.AppContextProvider
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.get
import java.io.File

class CaptureClickListener(private val fragment: CameraFragment) : Consumer<View> {
    override fun accept(view: View) {
        val fileName = "photo.jpg"
        val photoFile = File(fragment.get<AppContextProvider>().context.filesDir, fileName)
        fragment.camera.takePicture(
            photoFile,
            PhotoSavedCallback(photoFile, fragment)
        )
    }
}
