/*
 * Logs in with backend accounts that have a second step, then drives the verification screens. It
 * covers a mailed code with its resend countdown, an authenticator code computed by the backend's
 * own Totp routine, a wrong code, and a backup code used twice. logIn, screen, waitFor,
 * lastMailedCode and assertOpensMainActivity are inherited from LoginScreens. The session token
 * must stay empty until the second step succeeds.
 */
package verify

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.login.LoginScreens
import com.prireren.snip.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The two-factor screens after a login whose account has a second step. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorTest : LoginScreens() {

    /**
     * Writes one character into each child of enterCode in order, so the code must not be longer
     * than the number of child fields.
     */
    private fun VerifyIdentityFragment.enter(code: String) =
        code.forEachIndexed { i, c -> (binding.enterCode.getChildAt(i) as EditText).setText(c.toString()) }

    @Test
    fun theMailedCodePassesTwoFactorAndResendWaitsForTheCountdown() {
        logIn("mail2fa@example.com")
        val verify = screen<VerifyIdentityFragment>()
        assertEquals(verify.getString(R.string.enter_code, "m*****a@example.com"), verify.binding.labelEnterCode.text.toString())
        assertTrue(verify.binding.timer.isShown)
        assertFalse(verify.binding.resendCode.isEnabled)
        assertEquals("", session.token)

        var seconds = 0
        // Each round moves the main looper's clock forward one second, stopping once resend is
        // enabled or after 130 rounds. The assertion then accepts 119 to 122 seconds, allowing for
        // rounding at either end of the countdown.
        while (!verify.binding.resendCode.isEnabled && seconds < 130) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            seconds++
        }
        assertTrue("resend after $seconds s", seconds in 119..122)
        assertFalse(verify.binding.timer.isShown)
        verify.binding.resendCode.performClick()
        waitFor("countdown again") { !verify.binding.resendCode.isEnabled }
        assertTrue(verify.binding.timer.isShown)

        verify.enter(lastMailedCode())
        assertTrue(verify.binding.continueButton.isEnabled)
        verify.binding.continueButton.performClick()
        assertOpensMainActivity()
        assertTrue(session.token.isNotEmpty())
    }

    @Test
    fun anAuthenticatorCodePassesTwoFactorWithoutATimer() {
        logIn("totp@example.com")
        val verify = screen<VerifyIdentityFragment>()
        assertEquals(View.GONE, verify.binding.timer.visibility)
        assertEquals(View.GONE, verify.binding.resendCode.visibility)
        // Totp.code is found by reflection, made accessible, and invoked with a null receiver as a
        // static method. Its inputs are the account's secret and the current epoch second, the
        // same clock verifyMfa uses.
        val totp = Class.forName("backend.Totp").getDeclaredMethod("code", String::class.java, Long::class.javaPrimitiveType)
                .apply { isAccessible = true }
        verify.enter(totp.invoke(null, "JBSWY3DPEHPK3PXP", java.time.Instant.now().epochSecond) as String)
        verify.binding.continueButton.performClick()
        assertOpensMainActivity()
        assertTrue(session.token.isNotEmpty())
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        logIn("mail2fa@example.com")
        val verify = screen<VerifyIdentityFragment>()
        // Uses 000000, or 111111 when the mailed code is 000000, so the entered code always
        // differs from the mailed one.
        verify.enter("000000".takeIf { it != lastMailedCode() } ?: "111111")
        verify.binding.continueButton.performClick()
        waitFor("message") { verify.statusMessageView.isShown }
        assertEquals("The code is not correct", verify.statusMessageView.text.toString())
        assertEquals("", session.token)
    }

    @Test
    fun aBackupCodeWorksOnce() {
        fun useBackupCode(): VerifyBackupFragment {
            logIn("mail2fa@example.com")
            screen<VerifyIdentityFragment>().binding.anotherMethod.performClick()
            val backup = screen<VerifyBackupFragment>()
            // Typing ABCD and then appending efgh checks that the field upper-cases input and
            // inserts the dash after four characters.
            backup.binding.backupCodeView.setText("ABCD")
            backup.binding.backupCodeView.append("efgh")
            assertEquals("ABCD-EFGH", backup.binding.backupCodeView.text.toString())
            backup.binding.continueButton.performClick()
            return backup
        }
        useBackupCode()
        assertOpensMainActivity()
        assertTrue(session.token.isNotEmpty())

        // The second login uses the same account, so the backup code consumed by the first must
        // now be refused and no token kept.
        val again = useBackupCode()
        waitFor("message") { again.statusMessageView.isShown }
        assertEquals("The backup code is not correct or was used", again.statusMessageView.text.toString())
        assertEquals("", session.token)
    }
}
