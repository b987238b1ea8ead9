/*
 * Events carried on AuthViewModel's relay; EmptyEvent is a placeholder that EmptyEventFilter
 * drops.
 */
package app.auth

sealed interface AuthEvent {
    data object EmptyEvent : AuthEvent
    data class ShowToast(val message: String?) : AuthEvent
    data object ReplaceFragment : AuthEvent
}
