/*
 * Launches SplashActivity and checks where it routes. Without a session token it goes to
 * LoginActivity and finishes. With a token it goes to MainActivity, carrying a shared link or
 * shared image across. A further test checks that the install id survives a restart. The session
 * getter resolves SessionRepository from the current Koin context on every read, so after a
 * restart it sees the new context's instance.
 */
package com.prireren.snip.ui

import android.content.Context
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.session.SessionRepository
import com.prireren.snip.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    @After
    fun tearDown() = stopKoin()

    private val session get() = GlobalContext.get().get<SessionRepository>()

    /** Starts the launcher activity and waits for the route it takes. */
    private fun launch(intent: android.content.Intent? = null): SplashActivity {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        val deadline = System.currentTimeMillis() + 5000
        // Polls pendingRoute, idling the main looper between 10 ms sleeps, and gives up after five
        // seconds. If no route came, the caller's assertions fail.
        while (controller.get().pendingRoute == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller.get()
    }

    @Test
    fun withoutTokenRoutesToLogin() {
        val activity = launch()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withTokenRoutesToMainWithSharedData() {
        session.token = "t0k"
        val link = Uri.parse("https://example.org/doc")
        val activity = launch(android.content.Intent(android.content.Intent.ACTION_VIEW, link))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(1, next.getIntExtra("progressType", -1))
        assertEquals(link, next.data)
    }

    @Test
    fun aSharedImageReachesTheLauncherAndGoesOnToMainWithReadAccess() {
        session.token = "t0k"
        val image = Uri.parse("content://gallery/photo.png")
        val share = android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/png")
            .putExtra(android.content.Intent.EXTRA_STREAM, image)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(SplashActivity::class.java.name,
            app.packageManager.resolveActivity(share, 0)?.activityInfo?.name)
        val next = shadowOf(launch(share)).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(image, next.data)
        assertEquals("image/png", next.type)
        // Comparing flags for equality also demands that no other flag is set on the forwarded
        // intent.
        assertEquals(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION, next.flags)
    }

    @Test
    fun installIdIsMadeOnceAndKept() {
        launch()
        val first = session.installId
        assertEquals(32, first.length)
        // stopKoin followed by a second onCreate imitates a fresh process start. Equal ids
        // afterwards show the id reaches the new Koin context's repository instead of a new one
        // being made.
        stopKoin()
        // A second start keeps the stored id.
        (RuntimeEnvironment.getApplication() as com.prireren.snip.MyApplication).onCreate()
        launch()
        assertEquals(first, session.installId)
    }
}
