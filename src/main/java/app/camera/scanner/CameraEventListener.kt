/*
 * Forwards CameraView events to the callbacks held by its Camera2. Each event is dropped when the
 * matching callback is null.
 */
package app.camera.scanner

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash

internal class CameraEventListener(
    private val controller: Camera2,
) : CameraListener() {

    override fun onCameraError(exception: CameraException) {
        controller.errorCallback?.invoke(
            Exception(
                when (exception.reason) {
                    CameraException.REASON_FAILED_TO_CONNECT -> "Failed to connect to the camera service."
                    CameraException.REASON_FAILED_TO_START_PREVIEW -> "Failed to start the camera preview."
                    CameraException.REASON_DISCONNECTED -> "Camera was forced to disconnect by the system."
                    CameraException.REASON_PICTURE_FAILED -> "Could not take a picture or picture snapshot."
                    CameraException.REASON_VIDEO_FAILED -> "Could not take a video or video snapshot."
                    CameraException.REASON_NO_CAMERA -> "Could not find a camera for this Facing value. " +
                        "You can try another."

                    else -> "Unknown error. No other info available."
                },
            ),
        )
    }

    override fun onCameraOpened(options: CameraOptions) {
        // The callback receives whether the opened camera supports TORCH.
        controller.torchCallback?.invoke(options.supportedFlash.contains(Flash.TORCH))
    }

    override fun onPictureTaken(result: PictureResult) {
        // One snapshot can feed both branches, a bitmap and a file. A null bitmap or saved file is
        // dropped without any callback.
        controller.bitmapCallback?.let { callback ->
            result.toBitmap { bitmap -> bitmap?.let(callback) }
        }
        controller.lastFile?.let { file ->
            result.toFile(file) { savedFile ->
                savedFile?.let { controller.fileCallback?.invoke(it) }
            }
        }
    }
}
