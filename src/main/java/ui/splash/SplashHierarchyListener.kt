/*
 * Watches the decor view's children for a SplashScreenView. When one appears, it computes system
 * window insets against the splash root and then unregisters itself from the decor view.
 */
package ui.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.prireren.snip.ui.SplashActivity

class SplashHierarchyListener(
    presenter: SplashPresenter,
    val activity: SplashActivity
) : ViewGroup.OnHierarchyChangeListener {

    /**
     * Other children are ignored, and the listener stays installed until a SplashScreenView
     * arrives.
     */
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val sysWindowInsets = WindowInsets.Builder().build()
            val systemInsets = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (sysWindowInsets === child.rootView.computeSystemWindowInsets(sysWindowInsets, systemInsets)) {
                systemInsets.isEmpty
            }
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        // not implemented
    }
}
