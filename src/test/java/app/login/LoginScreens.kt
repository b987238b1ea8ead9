/*
 * Base class for the login tests. Before each test it captures System.out, starts BackendServer
 * and marks the device online. After each test it restores System.out, stops the server and stops
 * Koin. Its helpers poll the main looper until a condition holds, wait for a fragment to be on top
 * and resumed, open the login form and submit it, and check the handoff to MainActivity.
 */
package app.login

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.SessionRepository
import backend.BackendServer
import backend.setOnline
import backend.startBackend
import com.prireren.snip.ui.MainActivity
import com.prireren.snip.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** LoginActivity against the backend stand-in, with what the stand-in "mails" kept for reading. */
abstract class LoginScreens {
    lateinit var server: BackendServer
    lateinit var activity: LoginActivity
    /**
     * Everything printed to System.out during a test collects here, and lastMailedCode reads
     * verification codes from it.
     */
    private val mails = ByteArrayOutputStream()
    /**
     * Kept so stop can put the real stream back.
     */
    private val out = System.out

    @Before
    fun start() {
        // autoFlush is true, so printed text reaches the buffer as soon as it is written.
        System.setOut(PrintStream(mails, true))
        server = startBackend(BackendServer.FREE_UPLOADS)
        online(true)
    }

    fun online(on: Boolean) = setOnline(on)

    @After
    fun stop() {
        System.setOut(out)
        server.stop()
        // Stops Koin's global context so the next test can start a fresh one.
        stopKoin()
    }

    /**
     * Read from Koin on every access, so it always returns the current test's repository.
     */
    val session: SessionRepository get() = GlobalContext.get().get()

    fun waitFor(what: String, done: () -> Boolean) {
        // Fails after 10 seconds. Between checks it runs pending main-looper tasks and sleeps 20
        // ms so background threads can make progress.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    inline fun <reified T : Fragment> screen(): T {
        waitFor(T::class.java.simpleName) {
            // Both the type and the resumed state are required, so a fragment that is added but
            // not yet resumed does not count.
            activity.supportFragmentManager.fragments.lastOrNull().let { it is T && it.isResumed }
        }
        return activity.supportFragmentManager.fragments.last() as T
    }

    /** Opens the login screen the way a logout does (isLogin) and submits the form. */
    fun logIn(email: String, password: String = "demo1234"): LoginFragment {
        // isLogin true makes the activity start on the login form instead of the welcome page.
        activity = Robolectric.buildActivity(LoginActivity::class.java,
                Intent().putExtra("isLogin", true)).setup().get()
        val login = screen<LoginFragment>()
        login.binding.emailView.setText(email)
        login.binding.passwordView.setText(password)
        login.binding.loginButton.performClick()
        return login
    }

    /**
     * Takes the last six-digit code, so the most recent printed mail wins.
     */
    fun lastMailedCode(): String = Regex("verification code is (\\d{6})").findAll(mails.toString()).last().groupValues[1]

    fun assertOpensMainActivity() {
        waitFor("MainActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The MainActivity intent must carry progressType 2. A missing extra reads as 0 and fails.
        assertEquals(2, started.getIntExtra("progressType", 0))
        assertTrue(activity.isFinishing)
    }

    /**
     * Returns null for a hidden view, so a test can tell "no message" from an empty one.
     */
    fun TextView.shown(): String? = if (isShown) text.toString() else null
}
