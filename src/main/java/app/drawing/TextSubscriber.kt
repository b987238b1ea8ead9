/*
 * Publishes a saved drawing's file path as a Success event on the view model.
 */
package app.drawing

import app.photos.Resource
import io.reactivex.rxjava3.functions.Consumer

internal class TextSubscriber(private val viewModel: DrawingViewModel) : Consumer<String> {
  override fun accept(text: String) {
    viewModel.events.onNext(Resource.Success(text))
  }
}
