/*
 * Maps the backend's error ids to an enum and reads the first error from the JSON body of a failed
 * HTTP response.
 */
package app.api

import com.prireren.snip.api.model.response.ErrorItem
import com.prireren.snip.api.model.response.ErrorResponse
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/** Error ids that the backend puts in ErrorResponse.errors[].id and the app acts on. */
enum class ErrorId(val id: String) {
    /**
     * Each id equals its constant's name, so matching on id or on name gives the same result.
     */
    INVALID_ACCESS_TOKEN("INVALID_ACCESS_TOKEN"),
    SNIP_MAX_LIMIT("SNIP_MAX_LIMIT"),
    SNIP_PRO_MAX_LIMIT("SNIP_PRO_MAX_LIMIT"),
    SNIP_ORG_MAX_LIMIT("SNIP_ORG_MAX_LIMIT"),
}

/**
 * Built once for the file and reused by every getError call; a read or parse failure inside
 * getError yields null.
 */
private val errorAdapter = Moshi.Builder().build().adapter(ErrorResponse::class.java)

/** The first entry of the ErrorResponse body, or null when the body is none or not one. */
fun HttpException.getError(): ErrorItem? =
    runCatching { response()?.errorBody()?.string()?.let { errorAdapter.fromJson(it) } }
        .getOrNull()?.errors?.firstOrNull()
