package app.crop

import I.F_2
import android.view.View
import android.view.ViewGroup

class CropMarginUpdater(view: View, private val controller: CropController) : Runnable {
    override fun run() {
        // Inset the border view evenly on all sides
        val lp = controller.rectBorderView.layoutParams as ViewGroup.MarginLayoutParams
        val border = F_2.a(controller.cropFrame, 2).width / 2
        lp.setMargins(border, border, border, border)
        controller.rectBorderView.requestLayout()
    }
}
