/*
 * Picks the starting screen on a fresh launch: the web error screen or the main web fragment.
 * onCreate styles the system bars before super.onCreate and adds the chosen fragment only when
 * there is no saved state, because after recreation the fragment manager restores the existing
 * fragment. A new intent replaces the current one, and once the activity is started, every back
 * stack entry is popped before the intent is passed on.
 */
package com.prireren.snip.ui

import app.action.CustomWebView
import app.action.MainSnipWebFragment
import app.action.WebErrorFragment
import app.action.WebViewRegistry
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.prireren.snip.R
import kotlinx.coroutines.launch
import app.util.NetworkUtils
import app.ui.util.StatusBarStyler

/**
 * Hosts the main web fragment, or an error fragment when the device is offline
 * and no successfully loaded web view is available.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarStyler.applySystemBarStyle(this,
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
        StatusBarStyler.lockOrientationForDevice(this)

        val container = findViewById<FragmentContainerView>(R.id.fragment_container)
        StatusBarStyler.bindInsetsPadding(this, container)

        if (savedInstanceState == null) {
            // progressType falls back to -1 when the intent or the extra is absent, and it is
            // removed from the intent once it has been handed to the fragment.
            val progressType = intent?.getIntExtra("progressType", -1) ?: -1
            val fragment: Fragment = if (!NetworkUtils.isNetworkAvailable(this) &&
                WebViewRegistry.findDetachedWebView().let {
                    it == null || it.loadingState < CustomWebView.LoadingState.LOADED_SUCCESSFULLY
                }
            ) {
                WebErrorFragment()
            } else {
                MainSnipWebFragment().apply {
                    arguments = bundleOf("progressType" to progressType)
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
            intent?.removeExtra("progressType")
        }
    }

    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        // Once the activity is at least started, clear the back stack and then pass the intent on.
        lifecycleScope.launch {
            withStarted {
                // The entry count is read once, so exactly that many entries are popped, each
                // synchronously.
                repeat(supportFragmentManager.backStackEntryCount) {
                    supportFragmentManager.popBackStackImmediate()
                }
                super.onNewIntent(intent)
            }
        }
    }
}
