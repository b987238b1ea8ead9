package com.prireren.snip.ui.cropcontrol

import android.graphics.Point
import app.crop.CropFrameController
import app.crop.EdgeDragListener

class CropLineController(view: BackgroundCameraView, cropFrameView: CropFrameView) :
    CropFrameController(view, cropFrameView) {

    val lastTouchPoint = Point()

    var clamped = false

    var activeCorner: LineCornerView? = null

    init {
        // Replaces any touch listener already on the view, so edge dragging takes over all its
        // touches.
        view.setOnTouchListener(EdgeDragListener(this))
    }
}
