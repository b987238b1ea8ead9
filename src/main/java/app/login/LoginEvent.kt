/*
 * Events the login view model pushes to its screen through its events processor.
 */
package app.login

sealed interface LoginEvent {

    data object EmptyEvent : LoginEvent

    data class SuccessLogin(val mfa: String, val token: String) : LoginEvent

    data class ShowToast(val message: String?) : LoginEvent
}
