/*
 * Maps a view's id to a background drawable, and filters views by whether they are shown.
 */
package view

import com.prireren.snip.R
import app.drawing.GridPaperDrawable
import app.drawing.RuledPaperDrawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ViewDrawableFactory : Function<View, Drawable>, Predicate<View> {

    /**
     * Each call builds a new drawable: grid paper, ruled paper built with 50, or plain white for
     * any other id.
     */
    override fun apply(t: View): Drawable = when (t.id) {
        R.id.drawGridPaper -> GridPaperDrawable()

        R.id.drawRuledPaper -> RuledPaperDrawable(50)

        else -> ColorDrawable(Color.WHITE)
    }

    override fun test(t: View): Boolean = t.isShown

    /**
     * These are two separate instances of one class, so either one can serve as the function or
     * the predicate.
     */
    companion object {
        @JvmField
        val drawableFactory = ViewDrawableFactory()

        @JvmField
        val visibilityCheck = ViewDrawableFactory()
    }
}
