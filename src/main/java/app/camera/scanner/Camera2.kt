/*
 * Adapts a CameraView to CameraController. Callers store callbacks in its fields, and the
 * CameraEventListener attached in init reads them to deliver errors, torch support, snapshot
 * bitmaps and saved files. Capture calls only start a picture snapshot, and results arrive later
 * through that listener.
 */
package app.camera.scanner

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import app.gartara.CropBitmapHandler
import com.prireren.snip.ui.camera.Camera2LifecycleObserver
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import java.io.File

internal class Camera2(
    val cameraView: CameraView,
) : CameraController {

    var errorCallback: ((Exception) -> Unit)? = null
    var bitmapCallback: ((Bitmap) -> Unit)? = null
    var fileCallback: ((File) -> Unit)? = null
    var torchCallback: ((Boolean) -> Unit)? = null

    var lastFile: File? = null

    init {
        cameraView.addCameraListener(CameraEventListener(this))
    }

    override fun bindToLifecycle(provider: LifecycleOwner) {
        provider.lifecycle.addObserver(Camera2LifecycleObserver(this, provider))
    }

    override fun addErrorListener(listener: (Exception) -> Unit) {
        errorCallback = listener
    }

    override fun addStateListener(listener: FlashButtonEnabler) {
        torchCallback = listener
    }

    override fun addStateListener(listener: CropBitmapHandler) {
        // The snapshot starts before the callback is stored. Delivery is asynchronous through
        // onPictureTaken.
        cameraView.takePictureSnapshot()
        bitmapCallback = listener
    }

    override fun takePicture(file: File, listener: PhotoSavedCallback) {
        cameraView.takePictureSnapshot()
        fileCallback = listener
        // lastFile is never cleared, so every later snapshot is also written to this file.
        lastFile = file
    }

    override fun setFlashEnabled(enabled: Boolean) {
        cameraView.flash = if (enabled) Flash.TORCH else Flash.OFF
    }

    override val isStarted: Boolean
        get() = cameraView.isOpened
    override val isFlashOn: Boolean
        get() = cameraView.flash != Flash.OFF
}
