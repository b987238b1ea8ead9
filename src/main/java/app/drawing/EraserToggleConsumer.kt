package app.drawing

import android.view.View

class EraserToggleConsumer<T>(private val owner: DrawingFragment) : b3.d_2<T> {
    override fun a(t: T) {
        val view = t as View
        // Eraser mode turns on only when the eraser button was clicked.
        owner.binding.drawingView.eraserEnabled = view == owner.binding.eraserButton
        view.isActivated = true
    }
}
