package com.prireren.snip.ui.cropcontrol

import android.graphics.Point
import app.crop.CornerDragListener
import app.crop.CropFrameController
import crop.CropFrameListener
import kotlin.jvm.internal.Ref

class CropDragController(
    view: BackgroundCameraView,
    cropFrameView: CropFrameView,
    listener: CropFrameListener
) : CropFrameController(view, cropFrameView) {
    val point = Point()
    val listener: CropFrameListener

    init {
        this.listener = listener
        // Replaces any touch listener already set on the view. Corner drags go to
        // CornerDragListener with this controller and an empty holder.
        view.setOnTouchListener(
            CornerDragListener(
                Ref.ObjectRef<Any?>(),
                this
            )
        )
    }
}
