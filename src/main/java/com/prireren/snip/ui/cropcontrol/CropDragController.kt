/*
 * Wires corner dragging onto the camera view: the touch listener gets this controller and a
 * `Ref.ObjectRef` holder for a `LineCornerView` that starts out empty. The controller also keeps a
 * touch point and the visibility listener it was given.
 */
package com.prireren.snip.ui.cropcontrol

import android.graphics.Point
import app.crop.CornerDragListener
import app.crop.CropFrameController
import app.crop.CropVisibilityListener
import kotlin.jvm.internal.Ref

class CropDragController(
    view: BackgroundCameraView,
    cropFrameView: CropFrameView,
    listener: CropVisibilityListener
) : CropFrameController(view, cropFrameView) {
    val lastTouchPoint = Point()
    val visibilityListener: CropVisibilityListener

    init {
        this.visibilityListener = listener
        view.setOnTouchListener(
            CornerDragListener(
                Ref.ObjectRef<LineCornerView?>(),
                this
            )
        )
    }
}
