/*
 * A freehand drawing surface. Touch moves build smoothed strokes that are stored in `drawnPaths`.
 * Each `onDraw` repaints the background drawable and every stored path into an offscreen bitmap,
 * then copies that bitmap to the screen. In eraser mode, each move removes the topmost stroke
 * whose recorded points form a segment that the finger's last step crosses or touches. Erased and
 * undone strokes go to `redoPaths`, and `redo` restores the newest of them. Callbacks report the
 * start of each stroke, changes between empty and non-empty, each erased stroke, and failure to
 * allocate the bitmap.
 */
package com.prireren.snip.ui.draw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.drawing.FingerPath
import app.util.dpToPx
import com.prireren.snip.R
import geometry.SegmentGeometry
import kotlin.math.abs

class DrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private var backgroundDrawable: Drawable = ColorDrawable(Color.WHITE)

    /**
     * The setter copies the current bounds onto the new drawable before swapping it in. That way
     * the new drawable fills the view without waiting for `onSizeChanged`.
     */
    var bitmapBackgroundDrawable: Drawable
        get() = backgroundDrawable
    set(value) {
        value.bounds = backgroundDrawable.bounds
        backgroundDrawable = value
        invalidate()
    }

    var eraserEnabled = false

    var onStartDrawing: (() -> Unit)? = null

    var onCanvasEmptyChanged: ((isEmpty: Boolean) -> Unit)? = null

    var outOfMemoryListener: (() -> Unit)? = null

    var onErasedLine: (() -> Unit)? = null

    private var drawPaint: Paint

    // stores drawn strokes
    var drawnPaths: MutableList<FingerPath> = mutableListOf()
        /**
         * Assigning a new list triggers a redraw. `redoPaths` is left as it is.
         */
        @JvmName("setDrawnPaths")
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Erased and undone paths are put here, newest last.
     */
    var redoPaths: MutableList<FingerPath> = mutableListOf()

    private val bitmapPaint: Paint = Paint(Paint.DITHER_FLAG)
    /**
     * Null until `onSizeChanged` allocates it for a positive size.
     */
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null

    private val erasePoint = PointF()
    /**
     * The previous touch position. It is set on `ACTION_DOWN` and after each accepted move, and
     * both the eraser test and the stroke smoothing measure from it.
     */
    private val lastPoint = PointF(0f, 0f)

    private var currentPath = Path()
    /**
     * Holds the raw touch points of the stroke in progress. It is passed to `FingerPath` when the
     * stroke is first stored, and `ACTION_DOWN` replaces it with a new list.
     */
    private var currentLine = arrayListOf<PointF>()

    init {
        onCanvasEmptyChanged?.invoke(true)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DrawingView, 0, 0
        ).apply {
            // The pen colour comes from the `penColor` attribute, or black if it is absent. The
            // attributes are recycled before the `Paint` is built.
            val strokeColor = try {
                getColor(R.styleable.DrawingView_penColor, Color.BLACK)
            } finally {
                recycle()
            }

            drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                isDither = true
                color = strokeColor
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                // This width is in raw pixels; it is not converted from dp.
                strokeWidth = 12f
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until `onSizeChanged` has created the offscreen canvas.
        val c = bitmapCanvas ?: return
        // The background is repainted over the whole bitmap on every frame. This wipes out strokes
        // that were erased or undone since the last frame before the remaining paths are drawn
        // again.
        backgroundDrawable.draw(c)
        drawnPaths.forEach {
            c.drawPath(it.path, drawPaint)
        }

        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, bitmapPaint) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Skips zero-sized layouts, because `Bitmap.createBitmap` rejects a width or height that
        // is not positive.
        if (w <= 0 || h <= 0) return

        backgroundDrawable.setBounds(0, 0, w, h)

        try {
            // If an `OutOfMemoryError` is thrown, any previous bitmap and canvas stay in place and
            // the listener is told.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmapCanvas = Canvas(bitmap!!)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            outOfMemoryListener?.invoke()
            return
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Recorded in both modes, so that the first move of a gesture measures from where the
        // finger went down.
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastPoint.set(event.x, event.y)
        }

        if (eraserEnabled) {
            if (event.action == MotionEvent.ACTION_MOVE) {
                val x = event.x
                val y = event.y
                erasePoint.set(x, y)
                // Topmost path with a segment that the eraser movement crosses or touches
                val deleteLine = drawnPaths.lastOrNull { path ->
                    path.strokeList.asSequence().zipWithNext().any {
                        val side = SegmentGeometry.side(dpToPx(8f), it.first, it.second, erasePoint)
                        val lastSide = SegmentGeometry.side(dpToPx(8f), it.first, it.second, lastPoint)

                        val eraserSide = SegmentGeometry.side(dpToPx(8f), erasePoint, lastPoint, it.first)
                        val eraserLastSide = SegmentGeometry.side(dpToPx(8f), erasePoint, lastPoint, it.second)

                        // Two segments cross when each one's ends lie on different sides of the
                        // other. The four extra cases cover an end for which `side` returns 0 and
                        // `onSegment` places it on the other segment, for example the eraser
                        // stopping exactly on a stroke. A stroke with fewer than two recorded
                        // points has no segment, so it can never match.
                        side != lastSide && eraserSide != eraserLastSide
                                || (side == 0 && SegmentGeometry.onSegment(dpToPx(8f), it.first, erasePoint, it.second))
                                || (lastSide == 0 && SegmentGeometry.onSegment(dpToPx(8f), it.first, lastPoint, it.second))
                                || (eraserSide == 0 && SegmentGeometry.onSegment(dpToPx(8f), erasePoint, it.first, lastPoint))
                                || (eraserLastSide == 0 && SegmentGeometry.onSegment(dpToPx(8f), erasePoint, it.second, lastPoint))
                    }
                }

                if (deleteLine != null) {
                    // Each move event removes at most one stroke, the newest one that matches.
                    drawnPaths.remove(deleteLine)

                    // Erased strokes join `redoPaths`, so `redo` brings them back just like undone
                    // strokes.
                    redoPaths.add(deleteLine)
                    invalidate()
                    onErasedLine?.invoke()

                    if (drawnPaths.isEmpty()) {
                        onCanvasEmptyChanged?.invoke(true)
                    }
                }

                // Updated whether or not anything was erased, so the next test only uses the
                // latest step.
                lastPoint.set(x, y)
                return true
            }
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each stroke gets a new `Path` and a new point list. A stroke is only added
                    // to `drawnPaths` on its first move of at least 2 dp, so a tap with no
                    // movement stores nothing.
                    currentPath = Path()
                    currentPath.reset()

                    currentLine = arrayListOf()
                    invalidate()
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val x = event.x
                    val y = event.y
                    // The last `quadTo` ends at a midpoint, short of the final finger position.
                    // This line carries the stroke the rest of the way to where the finger lifted.
                    currentPath.lineTo(x, y)
                    currentLine.add(PointF(x, y))
                    invalidate()
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val x = event.x
                    val y = event.y

                    val dx = abs(x - lastPoint.x)
                    val dy = abs(y - lastPoint.y)
                    // Moves shorter than 2 dp on both axes are ignored and `lastPoint` is not
                    // advanced. Small jitters therefore add up until one axis reaches 2 dp.
                    if (dx >= dpToPx(2f) || dy >= dpToPx(2f)) {
                        if (currentPath.isEmpty) {
                            val fingerPath = FingerPath(currentLine, currentPath)
                            // When more than 20000 strokes are stored, the oldest is dropped
                            // before the new one is added, so the size never goes above 20001.
                            if (drawnPaths.size > 20000) {
                                drawnPaths.removeAt(0)
                            }
                            // Checked before the add, so the callback fires only on the change
                            // from empty to non-empty.
                            if (drawnPaths.isEmpty()) {
                                onCanvasEmptyChanged?.invoke(false)
                            }
                            drawnPaths.add(fingerPath)
                            // The stroke starts at the point the threshold was measured from,
                            // which for the first move is the down position.
                            currentPath.moveTo(lastPoint.x, lastPoint.y)
                            onStartDrawing?.invoke()
                        }

                        // Draws a curve with `lastPoint` as the control point, ending at the
                        // midpoint of the step. For example, with `lastPoint` at (0,0) and the
                        // finger at (10,4), the curve ends at (5,2). This rounds off the corners
                        // between raw points.
                        currentPath.quadTo(
                            lastPoint.x,
                            lastPoint.y,
                            (x + lastPoint.x) / 2,
                            (y + lastPoint.y) / 2
                        )
                        // Raw positions are stored, not midpoints. The list holds accepted moves
                        // and the lift point but not the down point, and these are the points the
                        // eraser tests against.
                        currentLine.add(PointF(x, y))
                        lastPoint.set(x, y)
                    }
                    invalidate()
                    return true
                }
                else -> return true
            }
        }
        // Reached for eraser-mode events other than `ACTION_MOVE`. Consuming them, `ACTION_DOWN`
        // included, keeps the following moves of the gesture coming to this view.
        return true
    }

    fun setPenColor(color: Int) {
        // All stored strokes share `drawPaint`, so the new colour applies to every one of them on
        // the next draw. This method does not request that draw itself.
        drawPaint.color = color
    }

    /** Moves the newest path to redoPaths. */
    fun undo() {
        if (drawnPaths.isEmpty()) return
        redoPaths.add(drawnPaths.removeAt(drawnPaths.lastIndex))
        // The empty callback fires only when the last stroke has been removed.
        if (drawnPaths.isEmpty()) onCanvasEmptyChanged?.invoke(true)
        invalidate()
    }

    /** Puts the newest path of redoPaths back on the canvas. */
    fun redo() {
        if (redoPaths.isEmpty()) return
        // Checked before the add, so the callback fires only on the change from empty to
        // non-empty.
        if (drawnPaths.isEmpty()) onCanvasEmptyChanged?.invoke(false)
        // New strokes never clear `redoPaths`, so `redo` can still restore older strokes on top of
        // strokes drawn later.
        drawnPaths.add(redoPaths.removeAt(redoPaths.lastIndex))
        invalidate()
    }
}
