package view

import com.prireren.snip.R
import app.drawing.GridPaperDrawable
import app.drawing.RuledPaperDrawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import b3.e_2
import b3.f_2

class ViewDrawableFactory : e_2<View, Drawable>, f_2<View> {

    /**
     * Maps a button id to its background. Unknown ids fall back to plain white.
     */
    override fun a(t: View): Drawable = when (t.id) {
        R.id.drawGridPaper -> GridPaperDrawable()

        R.id.drawRuledPaper -> RuledPaperDrawable(50)

        else -> ColorDrawable(Color.WHITE)
    }

    /**
     * True only while the view and all its ancestors are visible and attached.
     */
    override fun b(t: View): Boolean = t.isShown

    /**
     * Two separate instances of the same class, one per role.
     */
    companion object {
        @JvmField
        val drawableFactory = ViewDrawableFactory()

        @JvmField
        val visibilityCheck = ViewDrawableFactory()
    }
}
