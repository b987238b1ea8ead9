package com.prireren.snip.ui

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.photos.BreadcrumbHandlerAdapter
import app.photos.NavigationHandler
import app.photos.ResultViewModel
import app.photos.SplashErrorLogger
import rx.ObservableMerge
import ui.splash.SplashPresenter
import splashscreen.SplashScreenController
import app.ui.util.StatusBarStyler

class SplashActivity : AppCompatActivity() {

    lateinit var text: String

    /**
     * Koin resolves this lazily on first access, after super.onCreate.
     */
    private val viewModel: ResultViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val controller: SplashScreenController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SplashPresenter(this) else SplashScreenController(this)
        controller.applySplashTheme()
        controller.attach(BreadcrumbHandlerAdapter(this))

        // Orientation is locked only after the splash theme and handler are in place.
        StatusBarStyler.lockOrientationForDevice(this)

        ObservableMerge.observe(viewModel.text, SplashErrorLogger(), NavigationHandler(this), DEFAULT_STATE)
    }

    private companion object {
        const val DEFAULT_STATE = 2
    }
}
