package com.prireren.snip.ui.cropcontrol

import android.graphics.Point
import app.crop.CropFrameController
import app.crop.EdgeDragListener

class CropLineController(view: BackgroundCameraView, cropFrameView: CropFrameView) :
    CropFrameController(view, cropFrameView) {

    val point = Point()

    var isActive = false

    var lineCornerView: LineCornerView? = null

    init {
        // Replaces any touch listener already on the view, so edge dragging takes over all its
        // touches.
        view.setOnTouchListener(EdgeDragListener(this))
    }
}
