/*
 * Turns on the eraser only when the emitted view is the eraser button, then marks that view
 * activated.
 */
package app.drawing

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class EraserToggleConsumer<T>(private val owner: DrawingFragment) : Consumer<T> {
    override fun accept(t: T) {
        val view = t as View
        owner.binding.drawingView.eraserEnabled = view == owner.binding.eraserButton
        view.isActivated = true
    }
}
