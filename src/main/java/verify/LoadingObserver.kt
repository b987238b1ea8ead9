/*
 * Pushes Resource.Loading into the backup view model's state for every Disposable it receives,
 * ignoring the Disposable.
 */
package verify

import app.photos.Resource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingObserver<T>(private val viewModel: VerifyBackupViewModel) : Consumer<Disposable> {
    override fun accept(disp: Disposable) {
        viewModel.mutableState.onNext(Resource.Loading)
    }
}
