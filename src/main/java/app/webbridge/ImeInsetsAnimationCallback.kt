/*
 * Moves a LinearLayout up with the on-screen keyboard while the keyboard animates, then shows or
 * hides it when the animation ends. onStart records whether the keyboard was visible before the
 * animation, onProgress sets translationY from the keyboard inset minus the navigation bar inset,
 * and onEnd applies imeVisible, which this class never changes itself.
 */
package app.webbridge

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class ImeInsetsAnimationCallback(private val view: LinearLayout) :
    WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

    var imeVisible = false
    private var imeVisibleAtStart = false

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {

        imeVisibleAtStart =
            ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

        return bounds
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Lazy, so the running animations are scanned only when the view is visible.
        val imeAnimation by lazy {
            runningAnimations.firstOrNull {
                it.typeMask and WindowInsetsCompat.Type.ime() != 0
            }
        }

        if (view.visibility == View.VISIBLE && imeAnimation != null) {
            // Example: keyboard inset 900 px and navigation bar 120 px give 780, so translationY
            // is -780; with a hidden start, fraction 1 and a 100 px view it becomes -680.
            var translation = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // when the keyboard was hidden at start and has fully appeared, keep the view above it
            if (!imeVisibleAtStart && imeAnimation!!.fraction == 1.0f) {
                translation -= view.height
            }
            view.translationY = translation * -1f
        }
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Visibility follows imeVisible only, not the animation that just ended.
        view.visibility = if (imeVisible) View.VISIBLE else View.GONE
    }
}
