/*
 * Lifts a layout during soft keyboard animations so a submit button stays at least MARGIN pixels
 * above the keyboard. onStart measures the overlap and sets a target offset, and onProgress turns
 * that offset into layout.translationY on each frame. Whether to lift at all is decided once, on
 * the first onStart.
 */
package app.login

import android.graphics.Rect
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.util.dpToPx

class KeyboardLiftCallback(
    private val layout: View,
    private val submitButton: Button
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

    /**
     * -1 until the first onStart() call decides; 0 keeps the layout still for good, 1 lifts it.
     */
    private var liftState = -1
    private var keyboardOffset = 0f

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        if (liftState == 0) return insets

        val keyboardProgress = runningAnimations
            .firstOrNull()
            ?.interpolatedFraction ?: 1f

        val floatProgress = runningAnimations
            .firstOrNull()
            ?.fraction ?: 1f

        // A negative offset, left by an earlier lift, eases back to zero; a positive one lifts
        // linearly, e.g. offset 300 at fraction 0.5 gives −150; with no running animation the
        // fraction defaults to 1, the end position.
        val translationY = if (keyboardOffset < 0) {
            (1 - keyboardProgress) * keyboardOffset
        } else {
            -1f * keyboardOffset * floatProgress
        }

        layout.translationY = translationY

        return insets
    }


    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        val keyboardBottom = bounds.upperBound.bottom

        val rect = Rect()
        submitButton.getGlobalVisibleRect(rect)

        // Current window bounds: the root view fills the window
        val rootView = layout.rootView
        val appScreenMetrics = Rect(0, 0, rootView.width, rootView.height)
        val baseOfLayout = appScreenMetrics.height() - rect.bottom
        val hiddenHeight = baseOfLayout - keyboardBottom
        // E.g. root 2000 px, button bottom 1500, keyboard 800: hidden = 500 − 800 = −300, so
        // cutAway = MARGIN + 300 and the layout lifts.
        val cutAway = MARGIN - hiddenHeight.toFloat()

        if (liftState == -1) {
            liftState = if (cutAway > 0f) 1 else 0
        }
        if (liftState == 0) return bounds

        // With the keyboard shown the offset is the lift needed; otherwise it is the current
        // translation, which onProgress then undoes.
        keyboardOffset = if (ViewCompat.getRootWindowInsets(submitButton)?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            cutAway
        } else {
            layout.translationY
        }

        return bounds
    }

    companion object {
        val MARGIN = 10.dpToPx()
    }
}
