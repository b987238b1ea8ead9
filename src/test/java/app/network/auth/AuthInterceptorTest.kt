package app.network.auth

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.api.ErrorId
import app.api.LogApi
import app.api.UserApi
import app.api.getError
import app.network.httpError
import app.session.SessionRepository
import app.snip.SnipSource
import backend.BackendServer
import backend.startBackend
import com.prireren.snip.api.model.request.LogEvent
import com.prireren.snip.api.model.request.LogRequest
import com.prireren.snip.api.model.request.LoginUser
import com.prireren.snip.api.model.request.SnipRequest
import com.prireren.snip.ui.login.LoginActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import java.awt.image.BufferedImage

/** The app's own Retrofit stack (from Koin) against the backend stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private lateinit var server: BackendServer
    private val koin get() = GlobalContext.get()
    private val session get() = koin.get<SessionRepository>()
    private val logs = LogRequest(listOf(LogEvent(1L, "boom", data = LogEvent.Data("webview"))))

    @Before
    fun startServer() {
        server = startBackend(1)
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun logIn() {
        session.token = koin.get<UserApi>().login(LoginUser("demo@example.com", "demo1234")).blockingGet().token
    }

    @Test
    fun tokenMarkedCallCarriesTheStoredTokenAsCookie() {
        logIn()
        koin.get<LogApi>().sendLogs(logs).blockingGet()
        assertEquals(1, server.logs.size)
    }

    @Test
    fun invalidAccessTokenClearsTokenAndOpensLogin() {
        session.token = "stale"
        val error = assertThrows(HttpException::class.java) { koin.get<LogApi>().sendLogs(logs).blockingGet() }
        assertEquals(401, error.code())
        assertEquals("", session.token)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }

    @Test
    fun errorBodyMessageReachesTheErrorHelper() {
        val error = assertThrows(HttpException::class.java) {
            koin.get<UserApi>().login(LoginUser("unverified@example.com", "demo1234")).blockingGet()
        }
        assertEquals(403, error.code())
        assertEquals("Please confirm your email address first", error.httpError())
    }

    @Test
    fun uploadIsRecognisedThenStoppedAtThePlanLimit() {
        logIn()
        val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val request = SnipRequest(SnipRequest.Config(listOf("$$", "$$"), listOf("$", "$"), mmdVersion = "1.2.17"),
            SnipRequest.Metadata(0, "Android", "1.0", SnipRequest.Action.CROP.value()))
        val options = koin.get<com.squareup.moshi.Moshi>().adapter(SnipRequest::class.java).toJson(request)
            .toRequestBody("application/json".toMediaType())
        val file = MultipartBody.Part.createFormData("file", "snip.jpg", image.toRequestBody("image/*".toMediaType()))
        val snips = koin.get<SnipSource>()
        assertEquals("$$\\text{64 \\times 32 image, crop}$$", snips.upload(options, file).blockingGet().text)
        val error = assertThrows(HttpException::class.java) { snips.upload(options, file).blockingGet() }
        assertEquals(ErrorId.SNIP_MAX_LIMIT.id, error.getError()?.id)
    }
}
