/*
 * Places a FrameLayout crop frame using styled attributes: init reads minimum margins and size,
 * default height, default side margins and a top-margin ratio. The first onMeasure then sets the
 * frame's margins from them. The top margin is the ratio times the first measured parent height,
 * and the bottom margin is what remains of the measured height after the top margin and
 * defaultHeight. needsLayout lets this margin pass run only once unless setTopMarginPosition flags
 * it again.
 */
package com.prireren.snip.ui.cropcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prireren.snip.R

class CropFrame(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    var minHorMargin = 0
    var minVerMargin = 0
    var minSize = 0
        private set
    var minTopMargin = 0
        private set

    var defaultHorizontalMargin = 0
    var defaultHeight = 0
        private set

    /**
     * A value of -1 means not yet measured; onMeasure fills both sizes from the first measure
     * specs.
     */
    var parentHeight = -1
        private set
    var parentWidth = -1
        private set
    private var needsLayout = true

    private var topMarginRatio = 0.3f
    /**
     * Example: ratio 0.3 and parentHeight 1000 give 300; before the first measure, parentHeight -1
     * truncates to 0.
     */
    val topMarginInPx: Int
        get() = (topMarginRatio * parentHeight).toInt()

    init {
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.CropFrame, 0, 0).apply {
                try {
                    minHorMargin = getDimensionPixelOffset(R.styleable.CropFrame_minHorMargin, 0)
                    minVerMargin = getDimensionPixelOffset(R.styleable.CropFrame_minVerMargin, 0)
                    minSize = getDimensionPixelOffset(R.styleable.CropFrame_minSize, 0)
                    minTopMargin = getDimensionPixelOffset(R.styleable.CropFrame_minTopMargin, 0)
                    setTopMarginPosition(getFloat(R.styleable.CropFrame_topMargin, DEFAULT_TOP_MARGIN))
                    defaultHeight = getDimensionPixelOffset(R.styleable.CropFrame_defaultHeight, 0)
                    defaultHorizontalMargin = getDimensionPixelOffset(R.styleable.CropFrame_defaultHorizontalMargin, 0)
                } finally {
                    // Recycling in finally releases the TypedArray even if a read throws.
                    recycle()
                }
            }
    }

    private fun setTopMarginPosition(topMarginRatio: Float) {
        this.topMarginRatio = topMarginRatio
        this.needsLayout = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        // The first measured size is remembered as the parent size
        if (this.parentWidth == -1) {
            this.parentWidth = parentWidth
            this.parentHeight = parentHeight
        }

        if (needsLayout) {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = topMarginInPx
                // Example: measuredHeight 1000, defaultHeight 400 and topMargin 300 give a bottom
                // margin of 300.
                it.bottomMargin = measuredHeight - defaultHeight - it.topMargin
                it.rightMargin = defaultHorizontalMargin
                it.leftMargin = defaultHorizontalMargin
                // Reassigning layoutParams makes the view apply the changed margins.
                layoutParams = it
            }

            needsLayout = false
        }
    }

    companion object {
        const val DEFAULT_TOP_MARGIN = 0.3f
    }
}
