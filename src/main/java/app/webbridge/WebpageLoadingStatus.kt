/*
 * The three load states; ErrorLoading's message is null for error codes without mapped text.
 */
package app.webbridge

sealed interface WebpageLoadingStatus {
    data object Loading: WebpageLoadingStatus
    data object Success: WebpageLoadingStatus
    data class ErrorLoading(
        val url:String,
        val errorMessage:String?
    ): WebpageLoadingStatus
}
