/*
 * On each layout callback of the frame, copies the controller's insetHitRect to the background.
 * The coordinates passed in are ignored, and nothing happens when there is no background.
 */
package app.crop

import android.view.View

/**
 * Keeps the dimmed background's clear rectangle on the crop frame after each layout of the frame.
 */
class FrameLayoutChangeListener(private val controller: CropFrameController) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        controller.cropBackground?.setCropRect(controller.insetHitRect)
    }
}
