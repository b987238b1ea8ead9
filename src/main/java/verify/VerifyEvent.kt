package verify

/**
 * One-off signals from VerifyIdentityViewModel to the screen.
 */
sealed interface VerifyEvent {
    data object ResendCodeSuccess : VerifyEvent
    data object Success : VerifyEvent
    /**
     * A null message produces no toast.
     */
    data class ShowToast(val message: String?) : VerifyEvent
}
