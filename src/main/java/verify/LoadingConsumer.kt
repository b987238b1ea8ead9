/*
 * On each accept, given the stream's Disposable, pushes Resource.Loading into the view model's
 * uiState.
 */
package verify

import app.photos.Resource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingConsumer<T>(private val viewModel: VerifyIdentityViewModel) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        viewModel.uiState.onNext(Resource.Loading)
    }
}
