/*
 * Backs the identity-code screen. It reads the login token from saved state and pushes results
 * either as a retained state or as a one-shot event. Every request is tied to disposables, so
 * clearing the ViewModel stops it.
 */
package verify

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.network.httpError
import app.photos.FileResultHandler
import app.photos.Resource
import app.login.PrintStackTraceFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import retrofit2.HttpException
import app.session.SessionRepository

class VerifyIdentityViewModel(
    val repository: ApiService,
    val session: SessionRepository,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val eventBus = PublishSubject.create<VerifyEvent>()
    /**
     * An alias of eventBus itself, not a read-only view.
     */
    val events = eventBus

    /**
     * Keeps the latest state for late or new subscribers.
     */
    val uiState = BehaviorSubject.create<Resource<String>>()
    val uiStateFlow = uiState

    val disposables = CompositeDisposable()

    /**
     * -1 until a code is sent, then the send time in epoch milliseconds.
     */
    var lastResendTime: Long = -1

    override fun onCleared() {
        // Unlike dispose, clear leaves the composite usable for later adds.
        disposables.clear()
    }

    /**
     * HTTP failures become an error state with a message taken from the response. Any other
     * failure becomes a toast event carrying the exception message, which may be null.
     */
    fun handleError(t: Throwable) {
        if (t is HttpException) {
            val errorMessage = t.httpError()
            // Sent as state, so a subscriber arriving later still sees the error.
            uiState.onNext(Resource.Error(t, errorMessage))
        } else {
            eventBus.onNext(VerifyEvent.ShowToast(t.message))
        }
    }

    /**
     * Asks the server to mail a new code for the login token. A successful answer restarts the
     * countdown through ResendCodeSuccess.
     */
    fun resendCode() {
        // A missing token is sent as an empty value, "token=".
        val token = savedStateHandle.get<String>("token") ?: ""
        // Runs on the io scheduler and reports on the main thread. VerifyErrorHandler sees an
        // error before the onError function does. The subscription goes into disposables, so
        // onCleared cancels it.
        repository.resendCode("token=$token").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(VerifyErrorHandler(this))
            .subscribeBy(onError = PrintStackTraceFunction(0), onSuccess = FileResultHandler(2, this))
            .let { disposables.add(it) }
    }
}
