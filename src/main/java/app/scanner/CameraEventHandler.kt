/*
 * Turns camera library callbacks into calls on the nullable listeners held by CameraAdapter. A
 * camera error becomes an Exception whose message is picked by reason code. Opening the camera
 * reports whether torch flash is supported. A taken picture is decoded to a bitmap, written to the
 * adapter's output file, or both. Each of these steps is skipped when the matching adapter field
 * is null, so clearing those fields stops further delivery.
 */
package app.scanner

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash

/**
 * Handles camera events and forwards them to the callbacks of [CameraAdapter].
 *
 * @param adapter Camera adapter holding the callbacks and output file.
 */
class CameraEventHandler(
    private val adapter: CameraAdapter,
) : CameraListener() {

    override fun onCameraError(error: CameraException) {
        // The message is built only when an error listener is set; with no listener the error is
        // dropped.
        adapter.errorListener?.also {
            val message = when (error.reason) {
                CameraException.REASON_FAILED_TO_CONNECT ->
                    "Failed to connect to the camera service."

                CameraException.REASON_FAILED_TO_START_PREVIEW ->
                    "Failed to start the camera preview."

                CameraException.REASON_DISCONNECTED ->
                    "Camera was forced to disconnect by the system."

                CameraException.REASON_PICTURE_FAILED ->
                    "Could not take a picture or picture snapshot."

                CameraException.REASON_VIDEO_FAILED ->
                    "Could not take a video or video snapshot."

                CameraException.REASON_NO_CAMERA ->
                    "Could not find a camera for this Facing value. You can try another."

                else ->
                    "Unknown error. No other info available."
            }

            it(Exception(message))
        }
    }

    override fun onCameraOpened(options: CameraOptions) {
        adapter.torchSupportListener?.also {
            // Torch support comes from the flash modes the opened camera reports, so it can differ
            // between cameras.
            it(options.supportedFlash.contains(Flash.TORCH))
        }
    }

    /**
     * The bitmap and file outputs do not depend on each other, so one picture can feed both,
     * either or neither.
     */
    override fun onPictureTaken(result: PictureResult) {
        val pictureCallback = adapter.pictureCallback

        if (pictureCallback != null) {
            // The picture callback is wrapped so the library's bitmap decode can deliver to it.
            val callback = PictureBitmapCallback(pictureCallback)

            result.toBitmap(callback)
        }

        val outputFile = adapter.outputFile

        if (outputFile != null) {
            // PictureFileCallback gets the whole adapter, not just the file.
            result.toFile(
                outputFile,
                PictureFileCallback(adapter)
            )
        }
    }
}
