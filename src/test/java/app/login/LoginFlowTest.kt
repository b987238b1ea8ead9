/*
 * Runs LoginActivity's screens end to end against the BackendServer that LoginScreens starts. The
 * tests cover the welcome page's links, logging in with good, wrong and unverified credentials,
 * the form checks made before any network call, and the forgot-password path. They move between
 * screens with real clicks. screen<T>() waits until the expected fragment is on top and resumed,
 * and the tests then read its bound views, the session repository or the server's recorded events.
 */
package app.login

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.prireren.snip.R
import com.prireren.snip.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Welcome, log in and forgot password against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : LoginScreens() {

    @Test
    fun welcomeLogInLinkOpensLoginAndCreateAccountOpensTheSignUpPage() {
        // Built without the isLogin extra, unlike logIn, so the activity starts on the welcome
        // sign-up page.
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val welcome = screen<WebSignUpFragment>()
        val link = welcome.requireView().findViewById<android.widget.TextView>(R.id.already_have_account)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        screen<LoginFragment>()

        // Popping returns to the welcome page. Its create-account button starts another activity
        // rather than a fragment.
        activity.supportFragmentManager.popBackStack()
        screen<WebSignUpFragment>().requireView().findViewById<View>(R.id.create_account_button).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The expected URL comes from the same settings the fragment reads, so the test does not
        // fix it.
        assertEquals(Uri.parse(welcome.settingsState.settings.webUrl), opened.data)
    }

    @Test
    fun goodCredentialsStoreTheTokenOpenMainActivityAndSendEachOneTimeEventOnce() {
        logIn("demo@example.com")
        assertOpensMainActivity()
        assertTrue(session.token.isNotEmpty())
        // The first login in a fresh install sends two events.
        waitFor("events") { session.sentEvents.size == 2 }

        // A second login in the same install sends neither event again.
        logIn("demo@example.com")
        assertOpensMainActivity()
        // The pause gives a repeated send time to reach the server before its list is checked.
        Thread.sleep(300)
        // Pulls the name field from each raw event body the server received. Exactly install then
        // initial_login means each was sent once across both logins.
        assertEquals(listOf("install", "initial_login"), server.events.map { Regex("\"name\":\"(\\w+)\"").find(it)!!.groupValues[1] })
    }

    @Test
    fun aBadPasswordShowsTheServersMessage() {
        val login = logIn("demo@example.com", "wrong-password")
        // The text must come from the server's reply. shown() stays null while the message view is
        // hidden.
        waitFor("message") { login.binding.statusMessageView.shown() == "Wrong email or password" }
        // The button is enabled again after the failure, so the user can retry.
        assertTrue(login.binding.loginButton.isEnabled)
        // No token is stored when the login fails.
        assertEquals("", session.token)
    }

    @Test
    fun anUnverifiedAccountShowsTheResendBlockAndResendReachesTheServer() {
        val login = logIn("unverified@example.com")
        waitFor("verify block") { login.binding.emailVerifyLayout.isShown }
        // Once the toast confirms the mail was sent, the verify block is hidden again.
        login.binding.resendEmail.performClick()
        waitFor("sent") { ShadowToast.getTextOfLatestToast() == login.getString(R.string.email_sent) }
        assertFalse(login.binding.emailVerifyLayout.isShown)
    }

    @Test
    fun theFormIsCheckedBeforeAnyCall() {
        val login = logIn("")
        // An empty email shows no message.
        assertNull(login.binding.statusMessageView.shown())
        login.binding.emailView.setText("not-an-email")
        login.binding.loginButton.performClick()
        assertEquals(login.getString(R.string.email_not_correct), login.binding.statusMessageView.shown())
        // The email field is marked as activated to flag the bad input.
        assertTrue(login.binding.emailView.isActivated)
        login.binding.emailView.setText("demo@example.com")
        // Five characters fail the length check. The later six-character password passes it.
        login.binding.passwordView.setText("12345")
        login.binding.loginButton.performClick()
        assertEquals(login.getString(R.string.password_too_small), login.binding.statusMessageView.shown())
        // Offline, the third submit fails on the connection check rather than on the form.
        online(false)
        login.binding.passwordView.setText("123456")
        login.binding.loginButton.performClick()
        assertEquals(login.getString(R.string.not_connected_internet), login.binding.statusMessageView.shown())
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After waiting and draining the main looper, loginState still holds no value, so no login
        // call was made while offline.
        assertFalse(login.viewModel.loginState.hasValue())
    }

    @Test
    fun forgotPasswordReachesTheSentScreenAndItsButtonReturnsToLogin() {
        val login = logIn("")
        login.binding.forgotPassword.performClick()
        val forgot = screen<ForgotPasswordFragment>()
        forgot.binding.emailView.setText("demo@example.com")
        forgot.binding.sendPasswordButton.performClick()
        val sent = screen<VerificationSentFragment>()
        val text = sent.requireView().findViewById<android.widget.TextView>(R.id.sent_verification_text_view).text
        // The sent screen repeats the typed address inside the sent_verification string.
        assertEquals(sent.getString(R.string.sent_verification, "demo@example.com"), text.toString())
        sent.requireView().findViewById<View>(R.id.continue_login_button).performClick()
        screen<LoginFragment>()
    }
}
