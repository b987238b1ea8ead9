/*
 * Declares the single events call. Unlike LogApi and UserApi.sendFeedback, it has no Token header
 * and returns an Observable rather than a Single.
 */
package app.api

import com.prireren.snip.api.model.request.EventRequest
import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** Analytics events (install, first login); sent without the token. */
interface EventApi {
    @POST("events")
    fun sendEvent(@Body request: EventRequest): Observable<MessageResponse>
}
