/*
 * Test harness for the web screen. RecordingWebView is a Robolectric shadow that keeps every
 * script. WebScreen starts the backend, resets the static state that outlives a test, logs in,
 * launches MainActivity, and finds its fragment, WebView, scripts and message handler. waitFor and
 * idle drive the main looper, and stop must run after each test.
 */
package app.action

import android.content.Intent
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.content.FileProvider
import app.api.UserApi
import app.session.SessionRepository
import backend.BackendServer
import backend.setOnline
import backend.startBackend
import com.prireren.snip.R
import com.prireren.snip.api.model.request.LoginUser
import com.prireren.snip.ui.MainActivity
import com.prireren.snip.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/** Keeps every script the app evaluates, with its callback (ShadowWebView keeps only the last). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

    @Implementation
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        scripts += script to resultCallback
        // Calling super keeps the normal shadow behaviour on top of the record.
        super.evaluateJavascript(script, resultCallback)
    }
}

/** The backend stand-in on a free port, the app's settings pointed at it, and the main screen. */
class WebScreen {
    /**
     * Each WebScreen starts its own backend; base holds its loopback URL with the port it got.
     */
    val server: BackendServer = startBackend(1)
    val base = "http://127.0.0.1:${server.port()}/"
    /**
     * Looked up in Koin on each access, so it follows whatever Koin context is current.
     */
    val session get() = GlobalContext.get().get<SessionRepository>()

    init {
        // The registry is static, so views from an earlier test would otherwise still be listed.
        WebViewRegistry.views.clear()
        // FileProvider keeps its roots per authority in a static map, which outlives a test's data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        setOnline(true)
    }

    fun logIn(email: String = "demo@example.com") {
        // A real login against the backend, blocking until the token arrives, which is then stored
        // in the session.
        session.token = GlobalContext.get().get<UserApi>().login(LoginUser(email, "demo1234")).blockingGet().token
    }

    fun offline() = setOnline(false)

    /**
     * setClass keeps the intent's extras and data but always targets MainActivity, and setup runs
     * the activity up to resumed.
     */
    fun start(intent: Intent = Intent()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            .setup().get().also { idle() }

    /** Resolves intent to the app's activity as Android does, starts it, and returns the intent it passes on. */
    fun throughLauncher(intent: Intent): Intent {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The looper is run until SplashActivity has started something.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    fun fragment(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun web(activity: MainActivity) = (fragment(activity) as MainSnipWebFragment).webView

    fun scripts(activity: MainActivity) = Shadow.extract<RecordingWebView>(web(activity)).scripts

    /**
     * getValue throws if this WebView has no registered handler.
     */
    fun handler(activity: MainActivity) = WebViewRegistry.views.getValue(web(activity))

    /** Runs the main looper until check holds, giving io work up to 5 s. */
    fun waitFor(check: () -> Boolean) {
        // A wall-clock deadline, since work on io threads does not advance with the Robolectric
        // clock.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (check()) return
            // Called with a Boolean and a message, this is Kotlin's check, not the lambda, and it
            // throws IllegalStateException with "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Runs only main-looper tasks that are due now; delayed ones need idleFor.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun stop() {
        server.stop()
        // Clears the static registry and stops Koin, so the next WebScreen starts with no leftover
        // views or bindings.
        WebViewRegistry.views.clear()
        stopKoin()
    }
}
