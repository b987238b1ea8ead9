package com.prireren.snip.ui.draw

import android.graphics.Path

/**
 * Class represents one continuous line with the same stroke width on canvas
 * @param strokeList - all points of continuous line
 * @property path - path to be drawn (for example, on touch events, re-creation of paths...)
 */
data class FingerPath(
        val strokeWidth: Int,
        val strokeList: List<String>,
        @Transient var path: Path = Path()
)
