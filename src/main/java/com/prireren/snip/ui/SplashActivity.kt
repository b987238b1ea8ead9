package com.prireren.snip.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.photos.SplashKeepOnScreenCondition
import app.photos.NavigationHandler
import app.photos.ResultViewModel
import app.ui.util.StatusBarStyler

class SplashActivity : AppCompatActivity() {

    /** The stored token once it is read; the splash stays on screen while this is null. */
    @JvmField
    var pendingRoute: String? = null

    /**
     * Koin resolves this lazily on first access, after super.onCreate.
     */
    private val viewModel: ResultViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the library asks.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        splashScreen.setKeepOnScreenCondition(SplashKeepOnScreenCondition(this))

        // Orientation is locked only after the splash theme and handler are in place.
        StatusBarStyler.lockOrientationForDevice(this)

        viewModel.text.observe(this, NavigationHandler(1, this)::invoke)
    }
}
