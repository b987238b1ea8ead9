/*
 * Gives the password-reset screen one event stream. PasswordResetSuccessConsumer and
 * PasswordResetErrorConsumer push into eventSubject, and subscribers read it through either name.
 * disposables collects the subscriptions, which end with the ViewModel.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.api.ApiService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * Holds the password-reset events and the disposables; onCleared runs disposables.dispose() when the ViewModel is
 * cleared.
 */
class ForgotPasswordViewModel(
    val repository: ApiService
) : ViewModel() {

    /**
     * A BehaviorProcessor replays its latest event to each new subscriber, so an observer that
     * subscribes again sees the last Success or ShowToast a second time.
     */
    val eventSubject = BehaviorProcessor.create<Event>()

    /**
     * Same object as eventSubject, so both names reach the same subscribers.
     */
    val events: BehaviorProcessor<Event> = eventSubject

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    sealed interface Event {
        data object Success: Event
        data class ShowToast(val message: String?): Event
        data object EmptyEvent: Event
    }
}
