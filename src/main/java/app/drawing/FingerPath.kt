package app.drawing

import android.graphics.Path
import android.graphics.PointF

/**
 * Pairs a stroke's points with its Path and pen colour. Equality compares all three.
 */
data class FingerPath(val strokeList: ArrayList<PointF>, val path: Path, val color: Int)
