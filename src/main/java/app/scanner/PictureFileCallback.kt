/*
 * Reads photoCallback from the adapter at delivery time. When none is set, the file is dropped,
 * and a null file passes through.
 */
package app.scanner

import com.otaliastudios.cameraview.FileCallback
import java.io.File

/**
 * Hands the file that a picture was written to on to the adapter's photo callback.
 */
class PictureFileCallback(
    private val adapter: CameraAdapter
) : FileCallback {
    override fun onFileReady(file: File?) {
        adapter.photoCallback?.invoke(file)
    }
}
