/*
 * Holds what must outlive the drawing view: the event subject, disposables for pending saves, and
 * the restored stroke and redo lists.
 */
package app.drawing

import androidx.lifecycle.ViewModel
import app.photos.Resource
import app.storage.FileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList

class DrawingViewModel(val fileRepository: Lazy<FileRepository>) : ViewModel() {


  /**
   * A PublishSubject keeps no past events, so anything sent before the fragment subscribes is
   * lost.
   */
  val events = PublishSubject.create<Resource<String>>()
  val eventStream = events

  val disposables = CompositeDisposable()

  var drawnPaths: List<FingerPath> = ArrayList()
  var redoPaths: List<FingerPath> = ArrayList()

  override fun onCleared() {
    disposables.dispose()
  }
}
