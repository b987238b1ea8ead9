package app.drawing

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import app.action.RecordingWebView
import app.action.WebScreen
import app.session.SessionRepository
import com.prireren.snip.R
import com.prireren.snip.ui.draw.DrawingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RecordingWebView::class])
class DrawingFragmentTest {

    @After
    fun tearDown() = stopKoin()

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DrawingFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun FragmentActivity.canvas() = findViewById<DrawingView>(R.id.drawing_view)

    /** A finger going from (x0, y0) to (x1, y1) in ten moves. */
    private fun View.swipe(x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..10) {
            val x = x0 + (x1 - x0) * i / 10
            val y = y0 + (y1 - y0) * i / 10
            dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    @Test
    fun undoLeavesOneStrokeAndRedoTwo() {
        val activity = open()
        val canvas = activity.canvas()
        canvas.swipe(20f, 20f, 200f, 20f)
        canvas.swipe(20f, 80f, 200f, 80f)
        assertEquals(2, canvas.drawnPaths.size)
        activity.findViewById<View>(R.id.undo_button).performClick()
        assertEquals(1, canvas.drawnPaths.size)
        activity.findViewById<View>(R.id.redo_button).performClick()
        assertEquals(2, canvas.drawnPaths.size)
    }

    @Test
    fun eraserRemovesTheStrokePixels() {
        val activity = open()
        val canvas = activity.canvas()
        canvas.swipe(20f, 50f, 200f, 50f)
        assertNotEquals(Color.WHITE, canvas.drawToBitmap().getPixel(100, 50))
        activity.findViewById<View>(R.id.erase_button).performClick()
        canvas.swipe(100f, 10f, 100f, 120f)
        assertEquals(0, canvas.drawnPaths.size)
        assertEquals(Color.WHITE, canvas.drawToBitmap().getPixel(100, 50))
    }

    @Test
    fun chosenPaperIsKeptAndDrawn() {
        open().findViewById<View>(R.id.grid_button).performClick()
        assertEquals(1, GlobalContext.get().get<SessionRepository>().drawingMode)
        // A new screen starts on the kept paper, and its lines show on the empty canvas.
        val canvas = open().canvas()
        assertTrue(canvas.bitmapBackgroundDrawable is GridDrawable)
        val bitmap = canvas.drawToBitmap()
        assertTrue((0 until bitmap.width).any { bitmap.getPixel(it, 40) != Color.WHITE })
    }

    @Test
    fun scanSendsADrawUploadAndTheWebAppGetsItsResult() {
        val screen = WebScreen()
        try {
            screen.logIn()
            val activity = screen.start()
            val fm = activity.supportFragmentManager
            val scripts = screen.scripts(activity)
            // Opened from the note editor's toolbar, so the result goes back with isEditNote true.
            activity.findViewById<View>(R.id.full_drawing_label).performClick()
            screen.waitFor { (fm.fragments.lastOrNull() as? DrawingFragment)?.isResumed == true }
            activity.canvas().swipe(20f, 50f, 200f, 50f)
            activity.findViewById<View>(R.id.scan_button).performClick()
            screen.waitFor { scripts.any { it.first.contains("snipReadyHandler(") } }
            val js = scripts.first { it.first.contains("snipReadyHandler(") }.first
            assertTrue(js, js.contains("image, draw") && js.endsWith(",true)"))
            assertEquals(0, fm.backStackEntryCount)
        } finally {
            screen.stop()
        }
    }
}
