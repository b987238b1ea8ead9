/*
 * Closed set of screen states: loading, success, or an error carrying its throwable.
 */
package app.scanner

sealed interface UiState {

  data object Loading : UiState

  data class Error(val ex: Throwable) : UiState

  data object Success : UiState
}
