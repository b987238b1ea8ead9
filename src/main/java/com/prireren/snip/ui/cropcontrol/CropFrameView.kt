/*
 * Places the crop frame inside its parent. Styled attributes supply the minimum and default sizes.
 * The first measure pass records the parent's size, and the top margin is a fraction of that
 * height. If the view is already laid out at construction, the default margins are applied at
 * once. Otherwise a layout-change listener is registered to handle the first layout, because
 * `layoutParams` are still null before it.
 */
package com.prireren.snip.ui.cropcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import crop.CropFrameLayoutListener
import com.prireren.snip.R

class CropFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * This is the fraction of `parentHeight` used as the top margin. It is 0.3 unless the
     * `topMargin` attribute sets another value.
     */
    private var topMarginRatio = 0.3f

    /**
     * Stays -1 until the first `onMeasure`. Because `onMeasure` only records sizes while this is
     * still -1, later measure passes never change `parentWidth` or `parentHeight`.
     */
    var parentWidth = -1
        private set
    var parentHeight = -1
        private set

    var minHorMargin = 0
    var minVerMargin = 0
    var minSize = 0
        private set
    var minTopMargin = 0
        private set
    var defaultHeight = 0
        private set
    var defaultHorizontalMargin = 0

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CropFrameView, 0, 0).apply {
            try {
                minHorMargin = getDimensionPixelOffset(R.styleable.CropFrameView_minHorMargin, 0)
                minVerMargin = getDimensionPixelOffset(R.styleable.CropFrameView_minVerMargin, 0)
                minSize = getDimensionPixelOffset(R.styleable.CropFrameView_minSize, 0)
                minTopMargin = getDimensionPixelOffset(R.styleable.CropFrameView_minTopMargin, 0)
                topMarginRatio = getFloat(R.styleable.CropFrameView_topMargin, 0.3f)
                defaultHeight = getDimensionPixelOffset(R.styleable.CropFrameView_defaultHeight, 0)
                defaultHorizontalMargin = getDimensionPixelOffset(R.styleable.CropFrameView_defaultHorizontalMargin, 0)
            } finally {
                recycle()
            }
        }

        // Apply default margins right away
        // if the view isn't laid out yet, add layout change listener to wait for first layout
        // because layoutParams are still null
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(CropFrameLayoutListener(this))
        } else {
            // apply settings instantly
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = topMarginInPx
            // The bottom margin leaves exactly `defaultHeight` between the two margins. For
            // example, a `parentHeight` of 1000 at ratio 0.3 with a `defaultHeight` of 400 gives a
            // top margin of 300 and a bottom margin of 300.
            lp.bottomMargin = parentHeight - defaultHeight - lp.topMargin
            lp.leftMargin = defaultHorizontalMargin
            lp.rightMargin = defaultHorizontalMargin
            layoutParams = lp
        }
    }

    /**
     * `toInt` truncates toward zero: a `parentHeight` of 1000 at ratio 0.3 gives 300, and 1001
     * gives 300 as well.
     */
    val topMarginInPx: Int get() = (parentHeight * topMarginRatio).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Only the sizes from the first measure spec are kept. These are the sizes the parent
        // offers, not the frame's own measured size.
        if (parentWidth == -1) {
            parentWidth = width
            parentHeight = height
        }
    }

}
