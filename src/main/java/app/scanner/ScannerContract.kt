/*
 * Camera backend used by the scanner screens. Results come back through handler objects rather
 * than return values, and the torch state can be both queried and set.
 */
package app.scanner

import androidx.lifecycle.LifecycleOwner
import app.photos.ResultHandler
import java.io.File

interface ScannerContract {

  fun setOnError(onError: (Exception) -> Unit)

  fun setOnTorchSupport(listener: ViewStateObserver)

  fun saveFile(file: File, handler: CropResultHandler)

  fun takePicture(callback: ResultHandler)

  fun isTorchOn(): Boolean

  fun setTorch(on: Boolean)

  fun isActive(): Boolean

  fun attach(owner: LifecycleOwner)
}
