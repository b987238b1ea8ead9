package verify

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import api.ApiService
import app.photos.Resource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import retrofit2.HttpException
import session.SessionRepository

class VerifyViewModel(
    private val repository: ApiService,
    private val session: SessionRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val eventBus = PublishSubject.create<VerifyEvent>()
    val events = eventBus

    /**
     * Keeps the latest state for late or new subscribers.
     */
    val uiState = BehaviorSubject.create<Resource<String>>()
    val uiStateFlow = uiState

    private val disposables = CompositeDisposable()

    /**
     * -1 until a code is sent, then the send time in epoch milliseconds.
     */
    var lastResendTime: Long = -1

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * HTTP failures become an error state with a message taken from the response. Any other
     * failure becomes a toast event carrying the exception message, which may be null.
     */
    fun handleError(t: Throwable) {
        if (t is HttpException) {
            val errorMessage = t_2.m(t)
            uiState.onNext(Resource.ErrorState(1, errorMessage, null))
        } else {
            eventBus.onNext(VerifyEvent.ShowToast(t.message))
        }
    }
}
