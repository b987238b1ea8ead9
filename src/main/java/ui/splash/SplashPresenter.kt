/*
 * Splash-screen helper built on j_2. b() installs the hierarchy listener on the decor view. c()
 * stores a keep-on-screen condition and installs a fresh pre-draw gate on the content view.
 */
package ui.splash

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.prireren.snip.ui.SplashActivity
import d4.j_2
import app.photos.SplashKeepOnScreenCondition

class SplashPresenter(activity: SplashActivity) : j_2(activity) {

    var preDrawListener: ContentPreDrawListener? = null
    val hierarchyListener = SplashHierarchyListener(this, activity)

    override fun b() {
        val activity = b as SplashActivity
        val theme: Resources.Theme = activity.theme
        d(theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun c(condition: SplashKeepOnScreenCondition) {
        this.c = condition

        val root = (b as SplashActivity).findViewById<View>(android.R.id.content)
        val treeObs = root.viewTreeObserver
        // Only one gate stays registered. The previous listener is removed only while its observer
        // is alive, because calling a dead ViewTreeObserver throws.
        preDrawListener?.let { value ->
            if (treeObs.isAlive) treeObs.removeOnPreDrawListener(value)
        }
        val listener = ContentPreDrawListener(this, root)
        preDrawListener = listener
        treeObs.addOnPreDrawListener(listener)
    }
}
