/*
 * Loading, success with data, or error; covariance lets Loading fit any.
 */
package app.pdf

sealed class UiResult<out T> {
    data object Loading : UiResult<Nothing>()
    data class Success<out T>(val data: T) : UiResult<T>()
    data class Error(val exception: Throwable) : UiResult<Nothing>()
}
