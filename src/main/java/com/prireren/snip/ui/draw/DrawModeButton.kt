/*
 * Draws a radio button whose face is a circle filled with a preview of one paper style. The
 * `drawMode` attribute chooses a plain colour, a grid or ruled lines. The preview drawable is
 * built once during construction and resized to the view in `onSizeChanged`. It is painted clipped
 * to a circle, and then the normal button drawing goes on top of it. `paperDrawable` builds a
 * fresh drawable of the same style on each call, for use elsewhere.
 */
package com.prireren.snip.ui.draw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RadioButton
import app.drawing.GridDrawable
import app.drawing.RuledDrawable
import app.ui.util.ViewExtensions
import app.util.dpToPx
import com.prireren.snip.R

class DrawModeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RadioButton(context, attrs, 0) {

    private val clipPath = Path()

    /**
     * Read once during construction. It is 0, the plain background, when the attribute is absent.
     */
    private val mode: Int =
        context.theme.obtainStyledAttributes(attrs, R.styleable.DrawModeButton, 0, 0).run {
            try {
                getInteger(R.styleable.DrawModeButton_drawMode, 0)
            } finally {
                recycle()
            }
        }

    /**
     * This must be declared after `mode`, because property initialisers run in order and
     * `paperDrawable` reads `mode`. It stays null for any `mode` other than 0, 1 or 2.
     */
    private val contentDrawable: Drawable? = paperDrawable()

    /** A new drawable of this button's paper; the drawing canvas takes one as its background. */
    fun paperDrawable(): Drawable? {
            // 0: plain background, 1: grid, 2: ruled lines
            return when (mode) {
                0 -> ColorDrawable(
                    ViewExtensions.resolveButtonColor(
                        this@DrawModeButton,
                        R.color.drawBackgroundColor
                    )
                )
                1 -> GridDrawable(
                    dpToPx(8f), ViewExtensions.resolveButtonColor(
                        this@DrawModeButton,
                        R.color.drawBackgroundGridColor
                    ),
                    ViewExtensions.resolveButtonColor(this@DrawModeButton, R.color.drawGridColor)
                )
                2 -> RuledDrawable(
                    dpToPx(8f), ViewExtensions.resolveButtonColor(
                        this@DrawModeButton,
                        R.color.drawBackgroundLineColor
                    ),
                    ViewExtensions.resolveButtonColor(this@DrawModeButton, R.color.drawLineColor)
                )
                else -> null
            }
    }

    override fun draw(canvas: Canvas) {
        clipPath.apply {
            rewind()
            // The circle is centred in the view with a radius of half the width. On a button wider
            // than it is tall, the circle therefore extends past the top and bottom edges.
            addCircle(width / 2f, height / 2f, width / 2f, Path.Direction.CW)
        }

        val save = canvas.save()

        // The clip lasts only until `restoreToCount`, so `super.draw` below renders the button
        // itself unclipped.
        canvas.clipPath(clipPath)
        try {
            contentDrawable?.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }

        // Called after the paper is drawn, so the button's own content appears above it.
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A drawable's bounds start empty, so without this call the preview would draw nothing.
        contentDrawable?.setBounds(0, 0, w, h)
    }
}
