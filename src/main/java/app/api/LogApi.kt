/*
 * Declares a POST of a LogRequest to logs. The Token header marks it for the stored token, as
 * UserApi's comment describes.
 */
package app.api

import com.prireren.snip.api.model.request.LogRequest
import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** Error logs of the web app. */
interface LogApi {
    @Headers("Token: true")
    @POST("logs")
    fun sendLogs(@Body request: LogRequest): Single<MessageResponse>
}
