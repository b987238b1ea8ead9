package verify

import app.network.httpError
import app.photos.Resource
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class ErrorObserver<T : Any>(private val viewModel: VerifyViewModel) : Consumer<Throwable> {

    /**
     * HTTP failures become an inline ErrorState. Any other throwable becomes a one-off toast
     * event.
     */
    override fun accept(e: Throwable) {
        if (e is HttpException)
            viewModel.mutableState.onNext(Resource.ErrorState(1, e.httpError(), null))
        else
            viewModel.mutableEvents.onNext(VerifyUiEvent.ShowToast(e.message))
    }
}
