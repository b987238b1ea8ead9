package app.login

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.widget.Button
import m0.c1_2
import m0.i1_2
import m0.q0_2

class KeyboardLiftCallback(
    private val layout: View,
    private val submitButton: Button
) : c1_2.b_2() {

    /**
     * -1 until the first c() call decides; 0 keeps the layout still for good, 1 lifts it.
     */
    private var liftState = -1
    private var keyboardOffset = 0f

    override fun b(
        insets: i1_2,
        runningAnimations: MutableList<c1_2>
    ): i1_2 {
        // Once decided that no lift is needed, insets pass through untouched.
        if (liftState == 0) return insets

        val keyboardProgress = runningAnimations
            .firstOrNull()
            ?.a?.b() ?: 1f

        val floatProgress = runningAnimations
            .firstOrNull()
            ?.a?.c() ?: 1f

        // Negative offset scales by the remaining progress; otherwise offset 30 at progress 0.5
        // gives -15.
        val translationY = if (keyboardOffset < 0) {
            (1 - keyboardProgress) * keyboardOffset
        } else {
            -1f * keyboardOffset * floatProgress
        }

        layout.translationY = translationY

        return insets
    }


    override fun c(
        animation: c1_2,
        bounds: c1_2.a_2
    ): c1_2.a_2 {
        val keyboardBottom = bounds.b.d

        val rect = Rect()
        submitButton.getGlobalVisibleRect(rect)

        // Current window bounds, computed by the metrics calculator matching the API level
        val decorator = a2.b_2.a_2.b
        val sdk = Build.VERSION.SDK_INT
        val calculator = if (sdk >= 34) b2.r_2.a else if (sdk >= 30) b2.q_2.a else b2.s_2.a
        val windowBounds = calculator.a(layout.context, decorator.b).a
        val appScreenMetrics = Rect(windowBounds.a, windowBounds.b, windowBounds.c, windowBounds.d)
        // Window height 2000, button bottom 1500 gives 500; keyboardBottom 600 makes hiddenHeight
        // -100, cutAway MARGIN + 100.
        val baseOfLayout = appScreenMetrics.height() - rect.bottom
        val hiddenHeight = baseOfLayout - keyboardBottom
        val cutAway = MARGIN - hiddenHeight.toFloat()

        // Decided only once; later calls keep the first result.
        if (liftState == -1) {
            liftState = if (cutAway > 0f) 1 else 0
        }
        if (liftState == 0) return bounds

        keyboardOffset = if (q0_2.f(submitButton)?.a?.o(8) == true) {
            cutAway
        } else {
            layout.translationY
        }

        return bounds
    }

    companion object {
        val MARGIN = g2.a_2.g(10).toFloat()
    }
}
