/*
 * Abstracts the camera for the scanner fragments: it starts the preview on a lifecycle owner,
 * controls the torch and saves a picture to a file with a completion callback, and it takes
 * listeners for torch availability, camera state and errors.
 */
package app.camera.scanner

import androidx.lifecycle.LifecycleOwner
import app.camera.CameraStateListener
import java.io.File

interface CameraController2 {
    // camera
    fun isFlashOn(): Boolean
    fun isStarted(): Boolean
    fun startCamera(lifecycleOwner: LifecycleOwner)
    fun setFlashEnabled(isEnabled: Boolean)
    fun takePicture(file: File, onPhotoSaved: PhotoSavedCallback)

    // callbacks
    fun setFlashStateListener(onFlashStateChanged: FlashButtonEnabler)
    fun setStateListener(listener: CameraStateListener)
    fun setErrorListener(onError: (Exception) -> Unit)
}
