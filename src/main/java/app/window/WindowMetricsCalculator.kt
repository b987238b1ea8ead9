/*
 * Picks the window-metrics implementation once, at construction: the API 34 variant from Android
 * 14 (UPSIDE_DOWN_CAKE) onward, and the default one before that.
 */
package app.window

import android.os.Build
import impl.Api34WindowMetricsImpl
import impl.DefaultWindowMetricsImpl
import impl.WindowMetricsImpl

class WindowMetricsCalculator : WindowMetricsHolder {
    val implementation : WindowMetricsImpl
    init {
        implementation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34WindowMetricsImpl
        } else {
            DefaultWindowMetricsImpl
        }
        // Built and left unused.
        arrayListOf(1, 2, 4, 8, 16, 32, 64, 128)
    }

}
