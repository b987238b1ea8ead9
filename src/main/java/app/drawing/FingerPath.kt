/*
 * One drawn stroke, pairing its list of points with its Path.
 */
package app.drawing

import android.graphics.Path
import android.graphics.PointF

data class FingerPath(val strokeList: ArrayList<PointF>, val path: Path)
