/*
 * Checks the app's Retrofit APIs, taken from Koin, against a BackendServer. After a real login, a
 * log call reaches the server. A call with an unknown token fails with 401, empties the stored
 * token and starts LoginActivity in a new, cleared task. Each test starts the server first and
 * stops both the server and Koin afterwards.
 */
package app.network.auth

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.api.LogApi
import app.api.UserApi
import app.session.SessionRepository
import backend.BackendServer
import backend.startBackend
import com.prireren.snip.api.model.request.LogEvent
import com.prireren.snip.api.model.request.LogRequest
import com.prireren.snip.api.model.request.LoginUser
import com.prireren.snip.ui.login.LoginActivity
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

/** The app's own Retrofit stack (from Koin) against the backend stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private lateinit var server: BackendServer
    /**
     * Fetched on every access, so it reflects the Koin context of the current test.
     */
    private val koin get() = GlobalContext.get()
    private val session get() = koin.get<SessionRepository>()
    /**
     * Holds one log event, so exactly one entry is expected at the server.
     */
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
        // Logs in through UserApi and stores the returned token in the session, where the later
        // call picks it up.
        session.token = koin.get<UserApi>().login(LoginUser("demo@example.com", "demo1234")).blockingGet().token
    }

    @Test
    fun tokenMarkedCallCarriesTheStoredTokenAsCookie() {
        logIn()
        koin.get<LogApi>().sendLogs(logs).blockingGet()
        // One entry arriving at the server shows the call was accepted with the stored token.
        assertEquals(1, server.logs.size)
    }

    @Test
    fun invalidAccessTokenClearsTokenAndOpensLogin() {
        // A token the server does not accept.
        session.token = "stale"
        val error = assertThrows(HttpException::class.java) { koin.get<LogApi>().sendLogs(logs).blockingGet() }
        assertEquals(401, error.code())
        // The rejected call leaves the session token empty.
        assertEquals("", session.token)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        // The flags must equal NEW_TASK together with CLEAR_TASK exactly, so the login screen
        // replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }
}
