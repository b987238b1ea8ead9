/*
 * Implements ScannerContract on a CameraView. Its public fields hold the callbacks, the output
 * file and the listeners, and the camera listener registered at construction receives this
 * adapter. takePicture and saveFile each store their inputs first and then request a snapshot, so
 * the fields are set before any snapshot result can arrive. Each later call overwrites the earlier
 * callback.
 */
package app.scanner

import androidx.lifecycle.LifecycleOwner
import app.photos.ResultHandler
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import java.io.File

class CameraAdapter constructor(
        val cameraView: CameraView
) : ScannerContract {

    var pictureCallback: ResultHandler? = null
    var photoCallback: CropResultHandler? = null
    var outputFile: File? = null
    var errorListener: ((Exception) -> Unit)? = null
    var torchSupportListener: ViewStateObserver? = null

    init {
        cameraView.addCameraListener(CameraEventHandler(this))
    }

    override fun attach(lifecycle: LifecycleOwner) {
        // The observer receives both this adapter and the owner, so it is bound to that owner's
        // lifecycle.
        lifecycle.lifecycle.addObserver(CameraLifecycleObserver(this, lifecycle))
    }

    override fun takePicture(callback: ResultHandler) {
        pictureCallback = callback
        // take a picture snapshot through the camera engine
        cameraView.takePictureSnapshot()
    }

    override fun setOnTorchSupport(listener: ViewStateObserver) {
        torchSupportListener = listener
    }

    override fun setOnError(listener: (Exception) -> Unit) {
        errorListener = listener
    }

    override fun isActive(): Boolean = cameraView.isOpened

    override fun setTorch(on: Boolean) {
        // The torch setting is the flash mode, and isTorchOn reads it back.
        cameraView.setFlash(if (on) Flash.TORCH else Flash.OFF)
    }

    /**
     * Any flash mode other than OFF, such as ON or AUTO, counts as torch on.
     */
    override fun isTorchOn(): Boolean = cameraView.getFlash() != Flash.OFF

    override fun saveFile(
            file: File,
            callback: CropResultHandler
    ) {
        photoCallback = callback
        outputFile = file
        // take a picture snapshot through the camera engine
        cameraView.takePictureSnapshot()
    }
}
