/*
 * Holds what the auth screens share: the session id, the password repository, the event API, the
 * preferences and a relay for one-shot events. Its CompositeDisposable collects its own and the
 * fragments' Rx requests, and clearing the ViewModel disposes them all.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.auth.EventApi
import app.network.auth.PasswordRepository
import app.prefs.AppPreferences
import com.prireren.snip.api.model.request.EventRequest
import event.EventType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.pdf.UiResult

class AuthViewModel(
    val sessionId: String,
    val passwordRepository: PasswordRepository,
    val eventApi: EventApi,
    val preferences: AppPreferences
) : ViewModel() {

    /**
     * PublishRelay has no terminal state and replays nothing, so only subscribers present when
     * accept is called see an event.
     */
    val eventChannel = PublishRelay.create<AuthEvent>()
    val eventFlow: Observable<AuthEvent> = eventChannel
    val toastLiveData = MutableLiveData<UiResult<String>>()
    val emailStatusLiveData = MutableLiveData<UiResult<String>>()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        // Report the install event only if it has not been recorded yet
        if (EventType.INSTALL.value !in preferences.completedEvents()) {
            // The response is observed on the main thread, with success going to
            // InstallEventConsumer and failure to SilentErrorConsumer.
            eventApi.sendEvent(
                EventRequest(EventType.INSTALL.value, preferences.clientId, sessionId = sessionId)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InstallEventConsumer(this), SilentErrorConsumer).addTo(disposables)
        }
    }
}
