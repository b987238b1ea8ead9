/*
 * Extends CropController for a camera view and crop frame, and on construction routes the camera
 * view's touches to a CornerTouchHandler given this controller.
 */
package com.prireren.snip.ui.cropcontrol

import android.graphics.Point
import crop.CornerTouchHandler
import app.crop.CropController
import crop.CropListener

class CropCornerController(cameraView: BackgroundCameraView, cropFrame: CropFrame)
    : CropController(cameraView, cropFrame) {

    var isDragging = false
    private val touchPoint = Point()
    internal var lineCornerView: LineCornerView? = null
    /**
     * No listener is supplied, so this controller's listener is always null.
     */
    override val listener: CropListener? = null

    init {
        cameraView.setOnTouchListener(CornerTouchHandler(this))
    }
}
