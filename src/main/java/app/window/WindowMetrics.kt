/*
 * Holds a window's bounds and density as a value object, with equality and hashing on both fields.
 */
package app.window

import android.graphics.Rect
import androidx.window.core.Bounds

/** Metrics about a [Window].  */
class WindowMetrics(
    val bounds: Bounds,
    val density: Float,
) {
    /**
     * Wraps a framework Rect in Bounds, so callers can pass either type.
     */
    constructor(bounds: Rect, density: Float) : this(Bounds(bounds), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a WindowMetrics.
        if (other == null || javaClass != other.javaClass) return false
        other as WindowMetrics
        return bounds == other.bounds && density == other.density
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return ("WindowMetrics(_bounds=" + bounds.toString() + ", density=" + density + ")")
    }
}
