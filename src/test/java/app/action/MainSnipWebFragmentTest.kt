/*
 * Robolectric tests of the main web screen against a local backend. Each test starts MainActivity
 * through a WebScreen and plays the page's part by calling the WebViewClient and the registered
 * message handler with JSON strings. Results are checked in several places: the scripts
 * RecordingWebView kept, toasts, started activities, cookies and what the backend recorded.
 * tearDown stops the backend and Koin so that no state crosses into the next test.
 */
package app.action

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.scanner.ImageScannerFragment
import com.prireren.snip.R
import com.prireren.snip.ui.login.LoginActivity
import dialogs.FeedbackDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class MainSnipWebFragmentTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own backend and session.
     */
    private val screen = WebScreen()

    @After
    fun tearDown() = screen.stop()

    @Test
    fun loadsTheSettingsWebUrlWithTheTokenCookie() {
        // Set before start so the page loads with this token in its cookie.
        screen.session.token = "abc"
        val activity = screen.start()
        val web = screen.web(activity)
        assertEquals(screen.base + "app/", shadowOf(web).lastLoadedUrl)
        // The token is sent as a Bearer value in the prireren_token cookie for the app URL.
        assertEquals("prireren_token=Bearer abc", CookieManager.getInstance().getCookie(screen.base + "app/"))
        assertTrue(screen.scripts(activity).any { it.first.contains("setSystemDefaultTheme(false)") })
    }

    @Test
    fun loadErrorShowsTheErrorScreenAndReloadReopensTheWebScreen() {
        val activity = screen.start()
        val web = screen.web(activity)
        // Calls the client in the order a real failed load would: start first, then the error.
        web.webViewClient.onPageStarted(web, web.url, null)
        web.webViewClient.onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", web.url)
        // idle runs the posted switch to WebErrorFragment and the toast.
        screen.idle()
        assertTrue(screen.fragment(activity) is WebErrorFragment)
        assertEquals("Failed to connect to the server", ShadowToast.getTextOfLatestToast())

        activity.findViewById<TextView>(R.id.reload_text).performClick()
        // waitFor keeps idling for up to 5 s until the web fragment is back.
        screen.waitFor { screen.fragment(activity) is MainSnipWebFragment }
    }

    @Test
    fun errorScreenLogoutEndsTheWebSessionSoTheNextAccountGetsItsOwnCookie() {
        screen.logIn()
        val activity = screen.start()
        val web = screen.web(activity)
        web.webViewClient.onPageStarted(web, web.url, null)
        web.webViewClient.onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", web.url)
        screen.idle()
        activity.findViewById<TextView>(R.id.logout_text).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A second account logs in and a new activity starts. It must get a different WebView and
        // a cookie holding the new token, not the first account's.
        screen.logIn("second@example.com")
        val next = screen.start()
        assertTrue(screen.web(next) !== web)
        assertEquals("prireren_token=Bearer " + screen.session.token, CookieManager.getInstance().getCookie(screen.base + "app/"))
    }

    @Test
    fun successDismissesTheProgressDialogAndOffersFullPageDrawing() {
        // progressType 2 is the extra ShowErrorHandler sends after a successful backup login. With
        // it, the screen shows a progress dialog until the page finishes.
        val activity = screen.start(android.content.Intent().putExtra("progressType", 2))
        val fragment = screen.fragment(activity) as MainSnipWebFragment
        assertTrue(fragment.progressDialog!!.isAdded)
        val web = screen.web(activity)
        web.webViewClient.onPageStarted(web, web.url, null)
        web.webViewClient.onPageFinished(web, web.url)
        // idle lets the dialog dismissal and the follow-up script run.
        screen.idle()
        assertTrue(!fragment.progressDialog!!.isAdded)
        assertTrue(screen.scripts(activity).last().first.endsWith("setAvailableModes({'full_page_drawing': true })"))
    }

    @Test
    fun settingsActionsAnswerAppInfoAndSwitchNightMode() {
        val activity = screen.start()
        val handler = screen.handler(activity)
        // app_info is answered by calling back into the page with the version and build.
        handler.settingsMessageHandler("""{"action":"app_info"}""")
        assertEquals("javascript:window.NativeiOSHandler.didResponseAppInfo({'app_version': '6.5.1', 'build': '46'})",
            screen.scripts(activity).last().first)
        // A darkMode payload of 1 sets the app-wide night mode to yes.
        handler.settingsMessageHandler("""{"action":"darkMode","payload":1}""")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The payload is itself a JSON string, and the session stores its decoded text,
        // {"inline":"$"}.
        handler.settingsMessageHandler("""{"action":"change_delimiters","payload":"{\"inline\":\"$\"}"}""")
        assertEquals("""{"inline":"$"}""", screen.session.delimiters)
    }

    @Test
    fun toolbarGalleryPickOpensTheScannerForTheNote() {
        val activity = screen.start()
        val fragment = screen.fragment(activity) as MainSnipWebFragment
        activity.findViewById<View>(R.id.gallery_label).performClick()
        // The toolbar's gallery label starts a picker for result; the test answers it with a 40 by
        // 30 JPEG written to the cache.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val image = File(activity.cacheDir, "picked.jpg")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // waitFor repeats idle until the scanner is the last fragment or 5 s have passed.
        screen.waitFor { activity.supportFragmentManager.fragments.lastOrNull() is ImageScannerFragment }
        assertTrue(fragment.isEditNote)
    }

    @Test
    fun logoutClearsTheTokenAndOpensLogin() {
        screen.session.token = "abc"
        val activity = screen.start()
        screen.handler(activity).accountMessageHandler("""{"action":"logout"}""")
        // The token is cleared to an empty string, not null.
        assertEquals("", screen.session.token)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isLogin", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sendErrorReachesTheServer() {
        screen.logIn()
        val activity = screen.start()
        // The report reaches the backend over HTTP, so the test polls server.logs with waitFor.
        screen.handler(activity).actionMessageHandler("""{"action":"send_error","payload":"boom"}""")
        screen.waitFor { screen.server.logs.size == 1 }
        assertTrue(screen.server.logs[0].contains("boom"))
    }

    @Test
    fun feedbackSendReachesTheServerAndCloses() {
        screen.logIn()
        val activity = screen.start()
        val fragment = screen.fragment(activity) as MainSnipWebFragment
        screen.handler(activity).accountMessageHandler("""{"action":"feedback"}""")
        screen.idle()
        // The feedback action opens a FeedbackDialog tagged "feedback" in the fragment's child
        // manager.
        val dialog = fragment.childFragmentManager.findFragmentByTag("feedback") as FeedbackDialog
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.feedback_text).setText("Nice app")
        val send = view.findViewById<TextView>(R.id.send_email_button)
        send.performClick()
        // While sending, the button is disabled and shows a label other than send.
        assertTrue(!send.isEnabled && send.text.toString() != activity.getString(R.string.send))
        screen.waitFor { screen.server.feedback.size == 1 && !dialog.isAdded }
        // The sent feedback carries the typed text and the app version.
        assertTrue(screen.server.feedback[0].contains("Nice app") && screen.server.feedback[0].contains("6.5.1"))
    }

    @Test
    fun offlineStartShowsTheErrorScreenWhoseReloadOnlyToasts() {
        // Offline is set before start, so the error screen is the first fragment shown.
        screen.offline()
        val activity = screen.start()
        assertTrue(screen.fragment(activity) is WebErrorFragment)
        activity.findViewById<TextView>(R.id.reload_text).performClick()
        screen.waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals(activity.getString(R.string.please_connect), ShadowToast.getTextOfLatestToast())
        // While still offline, reload shows the please_connect toast and leaves the error screen
        // in place.
        assertTrue(screen.fragment(activity) is WebErrorFragment)
    }

    @Test
    fun backAtTheMainViewAsksAgainThenLeaves() {
        val activity = screen.start()
        // didInitializeWebApp marks the page ready. After that, back is first offered to the page
        // through backToMainView().
        screen.handler(activity).editorMessageHandler("""{"action":"didInitializeWebApp"}""")
        activity.onBackPressedDispatcher.onBackPressed()
        val (script, callback) = screen.scripts(activity).last()
        assertTrue(script.endsWith("backToMainView()"))
        // Answering "false" says the page did not handle back. The first time this shows only a
        // toast; the second time the activity finishes.
        callback!!.onReceiveValue("false")
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        screen.scripts(activity).last().second!!.onReceiveValue("false")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun renderProcessCrashRebuildsTheScreenWithANewWebView() {
        val activity = screen.start()
        val web = screen.web(activity)
        // Returning true reports the crash as handled, which keeps WebView from ending the app
        // process.
        assertTrue(web.webViewClient.onRenderProcessGone(web, null))
        assertEquals(activity.getString(R.string.please_restart), ShadowToast.getTextOfLatestToast())
        assertTrue(web !in WebViewRegistry.views)
        // Advances the looper clock by one second so the rebuild runs and a new WebView appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(screen.web(activity) !== web)
    }
}
