/*
 * Same pre-draw gate as ContentPreDrawListener, but typed to the j_2 base: frames are cancelled
 * while isReady() holds, then the listener detaches.
 */
package ui.splash

import android.view.View
import android.view.ViewTreeObserver
import d4.j_2

class SplashPreDrawListener(
    val presenter: j_2,
    val view: View
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if ((presenter.c as SplashReadinessCheck).isReady()) return false
        val viewTreeObs = view.viewTreeObserver
        viewTreeObs.removeOnPreDrawListener(this)
        return true
    }
}
