/*
 * Keeps a container pinned above the on-screen keyboard during inset animations. onStart can only
 * clear keyboardVisible, and clears it unless the animation's upper bound reaches past 200dp; it
 * then shows or hides the container. onProgress shifts the visible container by the keyboard
 * height each frame, and onEnd keeps it visible only if the IME is really showing and the flag
 * survived. DISPATCH_MODE_STOP stops the insets animation from being dispatched further down the
 * hierarchy.
 */
package app.action

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardInsetsCallback(val container: LinearLayout) :
    WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
    /**
     * No code in this class sets this to true; that must be done from outside before an animation
     * starts.
     */
    var keyboardVisible = false
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        container.run {
            visibility =
                if (ViewCompat.getRootWindowInsets(this)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) != true || !keyboardVisible
                )
                    View.GONE
                else View.VISIBLE
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Here we get just a callback on each frame of animation.
        // We move the container with the amount the keyboard moves.
        if (container.visibility == View.VISIBLE) {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Example: IME bottom inset 900 px and navigation bar 120 px give translationY -780,
            // raising the container exactly above the keyboard.
            container.translationY = -(imeInsets.bottom - navigationBarInsets.bottom).toFloat()
        }

        // Return the insets as is. No need to consume them
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        // Example: at density 2.75 the bottom must exceed 550 px, so small inset changes hide the
        // container.
        keyboardVisible =
            keyboardVisible && bounds.upperBound.bottom > 200 * container.resources.displayMetrics.density
        container.visibility =
            if (!keyboardVisible) View.GONE
            else View.VISIBLE
        return bounds
    }
}
