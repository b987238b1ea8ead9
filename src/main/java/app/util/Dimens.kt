/*
 * Uses the system density, so no Context is needed.
 */
package app.util

import android.content.res.Resources

/** Density-independent pixels to pixels, at the display's density. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * At density 2.0, 1.5.dpToPx() gives 3f.
 */
fun Number.dpToPx(): Float = dpToPx(toFloat())
