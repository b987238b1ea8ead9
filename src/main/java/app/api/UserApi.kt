/*
 * Declares the account calls as Retrofit endpoints, each returning one RxJava Single. Login,
 * resend verification and reset password carry neither a token header nor a cookie. The three MFA
 * calls take their cookie text from the caller, and only feedback is marked for the stored token.
 */
package app.api

import com.prireren.snip.api.model.request.BackupCodeRequest
import com.prireren.snip.api.model.request.EmailRequest
import com.prireren.snip.api.model.request.Feedback
import com.prireren.snip.api.model.request.LoginUser
import com.prireren.snip.api.model.request.VerifyMfaRequest
import com.prireren.snip.api.model.response.LoginResponse
import com.prireren.snip.api.model.response.MessageResponse
import com.prireren.snip.api.model.response.MfaResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Account calls of the backend. The MFA calls carry the login token as a cookie ("token=<t>")
 * given by the caller; a "Token" header marks calls that AuthInterceptor gives the stored token.
 */
interface UserApi {
    @POST("login")
    fun login(@Body user: LoginUser): Single<LoginResponse>

    @POST("resend-verification")
    fun resendEmail(@Body request: EmailRequest): Single<MessageResponse>

    @POST("reset-password")
    fun resetPassword(@Body request: EmailRequest): Single<MessageResponse>

    /**
     * The cookie argument is sent verbatim as the Cookie header, so the caller must build the
     * whole token=<t> text.
     */
    @POST("mfa/verify")
    fun verifyMfa(@Body request: VerifyMfaRequest, @Header("Cookie") cookie: String): Single<MfaResponse>

    @POST("mfa/backup-code")
    fun verifyBackupCode(@Body request: BackupCodeRequest, @Header("Cookie") cookie: String): Single<MfaResponse>

    @POST("mfa/resend-code")
    fun resendCode(@Header("Cookie") cookie: String): Single<MfaResponse>

    @Headers("Token: true")
    @POST("feedback")
    fun sendFeedback(@Body feedback: Feedback): Single<MessageResponse>
}
