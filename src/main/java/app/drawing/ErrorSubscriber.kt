/*
 * Reports a failed drawing save as an Error event on the view model, then logs it.
 */
package app.drawing

import app.photos.Resource
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorSubscriber(private val viewModel: DrawingViewModel) : Consumer<Throwable> {
  override fun accept(ex: Throwable) {
    viewModel.events.onNext(Resource.Error(ex))
    ex.printStackTrace()
  }
}
