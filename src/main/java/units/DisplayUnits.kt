/*
 * Converts dp to pixels using the system display density.
 */
package units

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp to screen pixels with the system display metrics.
 */
object DisplayUnits {
    fun toPixels(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

    /**
     * Truncates the result: at density 2.75, 3 dp is 8.25 px and becomes 8.
     */
    fun dpToPx(dp: Int): Int = toPixels(dp).toInt()
}
