/*
 * Holds back drawing of a view while the presenter's condition reports ready, then removes itself
 * and lets drawing go on.
 */
package ui.splash

import android.view.View
import android.view.ViewTreeObserver

class ContentPreDrawListener(val presenter: SplashPresenter,
                             val view: View) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if ((presenter.c as SplashReadinessCheck).isReady()) return false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
