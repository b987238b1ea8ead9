/*
 * Models a load result as success with non-null data, an error, or loading.
 */
package app.photos

sealed class Resource<out T> {
    data class Success<out T : Any>(val data: T) : Resource<T>()

    data class Error(val exception: Throwable? = null, val message: String? = null) : Resource<Nothing>()

    data object Loading : Resource<Nothing>()

}
