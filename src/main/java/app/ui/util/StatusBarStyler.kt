/*
 * Activity extension helpers that style the system bars, fix the screen orientation and pad a
 * fragment container by window insets. The padding helper subscribes a WindowInsetsFlow to a
 * FragmentInsetsListener and ties the subscription to the activity's lifecycle. StatusBarStyler
 * forwards to these functions with the activity first.
 */
package app.ui.util

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import com.prireren.snip.R
import io.reactivex.rxjava3.internal.functions.Functions

fun AppCompatActivity.applySystemBarStyle(isNight: Boolean) {
    val statusColor = ContextCompat.getColor(this, if (isNight) R.color.statusColorNight else R.color.statusColor)
    val navColor = ContextCompat.getColor(this, if (isNight) R.color.navigationBarColorNight else R.color.navigationBarColor)

    // At night the navigation bar uses a dark style. In the day it uses a light style, with a
    // transparent scrim for when the system is in dark mode.
    val navStyle = if (isNight) {
        SystemBarStyle.dark(navColor)
    } else {
        SystemBarStyle.light(navColor, Color.TRANSPARENT)
    }

    // The status bar always gets the dark style, whatever the night setting.
    val statusStyle = SystemBarStyle.dark(statusColor)

    enableEdgeToEdge(statusStyle, navStyle)

    // On API 35 and above, the decor view is filled with the navigation color and the status bar
    // icons are made light whenever it is not night. This setting comes after the edge-to-edge
    // call, so it replaces the dark status style set there.
    if (Build.VERSION.SDK_INT >= 35) {
        window.decorView.setBackgroundColor(navColor)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !isNight
    }
}

fun AppCompatActivity.lockOrientationForDevice() {
    // Uses the isTablet resource: tablets follow the sensor and every other device is held in
    // portrait.
    requestedOrientation = if (resources.getBoolean(R.bool.isTablet)) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun AppCompatActivity.bindInsetsPadding(view: FragmentContainerView) {
    // Errors go to RxJava's handler for missing error callbacks, and completion does nothing.
    val disposable = WindowInsetsFlow(view).subscribe(
        view.let(::FragmentInsetsListener),
        Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION
    )
    // Disposing on destroy clears the insets listener, so the activity is not kept alive.
    disposable.disposeOnDestroy(this)
}

/** The same functions for callers that name the holder, with the activity first. */
object StatusBarStyler {
    fun applySystemBarStyle(activity: AppCompatActivity, isDarkBackground: Boolean) = activity.applySystemBarStyle(isDarkBackground)

    fun lockOrientationForDevice(activity: AppCompatActivity) = activity.lockOrientationForDevice()

    fun bindInsetsPadding(activity: AppCompatActivity, view: FragmentContainerView) = activity.bindInsetsPadding(view)
}
