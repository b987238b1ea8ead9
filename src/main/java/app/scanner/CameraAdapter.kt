package app.scanner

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
    var previewListener: ViewStateObserver? = null

    init {
        cameraView.s.add(CameraEventHandler(this))
    }

    override fun attach(lifecycle: d1.i0_2) {
        lifecycle.e()
        lifecycle.e.a(CameraLifecycleObserver(this, lifecycle))
    }

    override fun setListener(listener: ResultHandler) {
        // Store the callback before the snapshot is queued so it is already in place when the
        // result comes back.
        pictureCallback = listener
        // take a picture snapshot through the camera engine
        val stub = com.otaliastudios.cameraview.i_2.a_2()
        val engine = cameraView.o
        val snapshotFlag = engine.y
        engine.d.e("take picture snapshot", a7.f_2.BIND, s6.n_2(engine, stub, snapshotFlag))
    }

    override fun setResult(listener: ViewStateObserver) {
        previewListener = listener
    }

    override fun setOnError(listener: (Exception) -> Unit) {
        errorListener = listener
    }

    override fun isActive(): Boolean = cameraView.e()

    override fun setLoading(enabled: Boolean) {
        // The torch setting stands for the "loading" state, and isEnabled reads it back.
        cameraView.setFlash(if (enabled) Flash.TORCH else Flash.OFF)
    }

    /**
     * This is true for any flash mode other than OFF, not only TORCH.
     */
    override fun isEnabled(): Boolean = cameraView.getFlash() != Flash.OFF

    override fun saveFile(
            file: File,
            callback: CropResultHandler
    ) {
        // Both fields are set before the snapshot is queued. Each call replaces the previous
        // callback and target file.
        photoCallback = callback
        outputFile = file
        // take a picture snapshot through the camera engine
        val stub = com.otaliastudios.cameraview.i_2.a_2()
        val engine = cameraView.o
        val snapshotFlag = engine.y
        engine.d.e("take picture snapshot", a7.f_2.BIND, s6.n_2(engine, stub, snapshotFlag))
    }
}
