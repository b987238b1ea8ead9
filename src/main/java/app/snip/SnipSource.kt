/*
 * A Retrofit interface: upload returns a Single with one SnipResponse or an error.
 */
package app.snip

import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Upload of a snip: the SnipRequest options as JSON and the image as the "file" part. */
interface SnipSource {
    /**
     * The file part takes its name from the MultipartBody.Part itself, as Retrofit requires for
     * that type.
     */
    @Multipart
    @Headers("Token: true")
    @POST("snip")
    fun upload(@Part("options_json") options: RequestBody, @Part file: MultipartBody.Part): Single<SnipResponse>
}
