/*
 * Follows the app's startup chain activity by activity. It builds the activity named by each
 * intent, runs the main looper through settle, and moves on to whatever activity that one starts.
 * When nothing new starts within the settle window, the last activity's decor view is drawn to a
 * PNG. The server is stopped in finally, so a failed launch still releases its port.
 */
package com.prireren.snip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import backend.BackendServer
import java.io.File
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches the app under Robolectric as Android does, from the
 * launcher intent, then each activity that one starts, with the backend stand-in up on the
 * settings' port. Prints the screens reached and saves the last one as target/start.png.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // base_url must carry an explicit port, because Uri.port gives -1 when it has none.
        val port = Uri.parse(app.getString(R.string.base_url)).port
        val server = BackendServer.start(port, Paths.get(BackendServer.DEFAULT_ACCOUNTS), BackendServer.FREE_UPLOADS)
        try {
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                println("screen: ${type.name}")
                intent = settle(activity)
            }
            val view = activity!!.window.decorView
            // coerceAtLeast(1) keeps createBitmap from rejecting an unlaid-out view: a 0x0 decor
            // view becomes a 1x1 bitmap.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("last screen saved: target/start.png")
        } finally {
            server.stop()
        }
    }

    /** Runs the main thread for up to three seconds; returns the next activity started, if any. */
    private fun settle(activity: Activity): Intent? {
        // 300 rounds of idling plus a 10 ms sleep give roughly three seconds for work on other
        // threads, such as a backend reply, to post back to the main thread.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The non-local return leaves settle as soon as another activity has started, without
            // waiting out the remaining rounds.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }
}
