/*
 * One-off UI events: a toast with optional text, or success.
 */
package verify

sealed interface VerifyUiEvent {
    data class ShowToast(val message: String?) : VerifyUiEvent
    data object Success : VerifyUiEvent
}
