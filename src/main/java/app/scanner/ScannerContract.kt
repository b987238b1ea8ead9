package app.scanner

import androidx.lifecycle.LifecycleOwner
import app.photos.ResultHandler
import java.io.File

interface ScannerContract {

  /**
   * Takes Exception, narrower than the Throwable carried by UiState.Error.
   */
  fun setOnError(onError: (Exception) -> Unit)

  fun setResult(result: ViewStateObserver)

  fun saveFile(file: File, handler: CropResultHandler)

  fun setListener(listener: ResultHandler)

  fun isEnabled(): Boolean

  fun setLoading(loading: Boolean)

  fun isActive(): Boolean

  fun attach(owner: LifecycleOwner)
}
