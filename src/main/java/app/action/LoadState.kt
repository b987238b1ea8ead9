/*
 * Three page load outcomes; ErrorLoading keeps the failed URL and a possibly null message.
 */
package app.action

sealed interface LoadState {
    data object Success : LoadState
    data class ErrorLoading(val url: String, val errorMessage: String?) : LoadState
    data object Loading : LoadState
}
