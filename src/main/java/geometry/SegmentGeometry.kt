/*
 * Point-against-segment tests that treat anything within a pixel tolerance of a line as lying on
 * it.
 */
package geometry

import android.graphics.PointF
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/** Orientation tests for segments, with a distance tolerance in pixels. */
object SegmentGeometry {
    /**
     * Which side of the line a -> b the point p lies on: 1 or -1, or 0 when p is within
     * tolerance of the line.
     */
    fun side(tolerance: Float, a: PointF, b: PointF, p: PointF): Int {
        // Cross product of a->b and a->p; a=(0,0), b=(10,0), p=(5,2) gives 20, length 10 and
        // distance 2, so side is 1 with tolerance 1 and 0 with tolerance 3.
        val cross = (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x)
        val length = hypot(b.x - a.x, b.y - a.y)
        // A zero-length segment falls back to the distance from a, which avoids dividing by zero.
        val distance = if (length == 0f) hypot(p.x - a.x, p.y - a.y) else kotlin.math.abs(cross) / length
        return if (distance <= tolerance) 0 else if (cross > 0) 1 else -1
    }

    /** Whether q, already known to be on the line p -> r, lies within the segment's box. */
    fun onSegment(tolerance: Float, p: PointF, q: PointF, r: PointF): Boolean =
        q.x <= max(p.x, r.x) + tolerance && q.x >= min(p.x, r.x) - tolerance &&
            q.y <= max(p.y, r.y) + tolerance && q.y >= min(p.y, r.y) - tolerance
}
