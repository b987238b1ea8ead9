package app.login

import androidx.lifecycle.ViewModel
import app.api.ApiService

/**
 * Holds the login events and the disposables; onCleared runs disposables.e() when the ViewModel is
 * cleared.
 */
class LoginViewModel2(
    val repository: ApiService
) : ViewModel() {

    val eventSubject = r8.a_2<Event>()

    /**
     * Same object as eventSubject, so both names reach the same subscribers.
     */
    val events: r8.a_2<Event> = eventSubject

    val disposables = y7.a_2()

    override fun onCleared() {
        disposables.e()
    }

    sealed interface Event {
        data object Success: Event
        data class ShowToast(val message: String?): Event
        data object EmptyEvent: Event
    }
}
