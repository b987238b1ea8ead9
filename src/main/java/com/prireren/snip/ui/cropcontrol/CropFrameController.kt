/*
 * Extends CropController, exposes the given OverlayCallback as its CropListener, and routes
 * camera-view touches to a CornerTouchListener.
 */
package com.prireren.snip.ui.cropcontrol

import android.graphics.Point
import app.crop.CornerTouchListener
import app.crop.CropController
import crop.CropListener
import scanner.CameraOverlay.OverlayCallback
import kotlin.jvm.internal.Ref

class CropFrameController(
        cameraView: BackgroundCameraView,
        cropFrame: CropFrame,
        listener: OverlayCallback
) : CropController(cameraView, cropFrame) {

    override val listener: CropListener = listener

    private val point = Point()

    init {
            // An empty object reference is passed to the touch listener along with this
            // controller.
            val touchRef = Ref.ObjectRef<Any?>()
            cameraView.setOnTouchListener(CornerTouchListener(touchRef, this))

    }

}
