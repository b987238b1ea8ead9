package verify

import app.network.httpError
import app.photos.Resource
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class ErrorObserver<T : Any>(private val viewModel: VerifyBackupViewModel) : Consumer<Throwable> {

    /**
     * HTTP failures become an inline Error state. Any other throwable becomes a one-off toast
     * event.
     */
    override fun accept(e: Throwable) {
        if (e is HttpException)
            viewModel.mutableState.onNext(Resource.Error(e, e.httpError()))
        else
            viewModel.mutableEvents.onNext(VerifyUiEvent.ShowToast(e.message))
    }
}
