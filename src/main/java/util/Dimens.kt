package util

import android.content.res.Resources

object Dimens {
    /** Converts density-independent pixels to pixels of this device's screen. */
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
