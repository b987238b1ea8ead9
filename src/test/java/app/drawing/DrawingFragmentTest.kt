/*
 * Drives the drawing screen on top of the web screen in Robolectric with native graphics, so
 * DrawingView really draws its strokes and pixels from drawToBitmap can be checked. Each test
 * opens the screen through the web bridge's make_drawing action by calling open. It then feeds
 * touch events through tap or swipe and clicks toolbar buttons. Finally it checks drawnPaths, the
 * paper drawable, the session's drawingMode or the JavaScript sent back to the web app. WebScreen
 * owns the activity, the session and the recorded scripts, and tearDown stops it after every test.
 */
package app.drawing

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import app.action.MainSnipWebFragment
import app.action.RecordingWebView
import app.action.WebScreen
import app.scanner.FullImageFragment
import com.prireren.snip.R
import com.prireren.snip.ui.MainActivity
import com.prireren.snip.ui.draw.DrawingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RecordingWebView::class])
class DrawingFragmentTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own WebScreen, which
     * tearDown stops.
     */
    private val screen = WebScreen()

    @After
    fun tearDown() = screen.stop()

    /** The web screen, and on it the drawing screen as the web app opens it: the bridge's make_drawing. */
    private fun open(activity: MainActivity = screen.start(), editNote: Boolean = false): MainActivity {
        // The payload is the bare boolean, so with editNote false the message is
        // {"action":"make_drawing","payload":false}.
        screen.handler(activity).actionMessageHandler("""{"action":"make_drawing","payload":$editNote}""")
        // Waits until the top fragment is a resumed DrawingFragment, because drawing_view and the
        // toolbar buttons are only looked up after that.
        screen.waitFor { (activity.supportFragmentManager.fragments.lastOrNull() as? DrawingFragment)?.isResumed == true }
        return activity
    }

    /**
     * Looked up on the activity each time, so after the screen is reopened a fresh call returns
     * the new fragment's view.
     */
    private fun MainActivity.canvas() = findViewById<DrawingView>(R.id.drawing_view)

    /** A finger tap: a touch down and up on the view's middle. */
    private fun View.tap() {
        val t = SystemClock.uptimeMillis()
        // The down and up events share downTime t, and the up comes 50 ms later, well under the
        // long-press timeout.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width / 2f, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, width / 2f, height / 2f, 0))
        // Runs queued main-looper work, such as the click the tap produces, before the caller
        // checks results.
        screen.idle()
    }

    /** A finger going from (x0, y0) to (x1, y1) in ten moves. */
    private fun View.swipe(x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..10) {
            // Step i lands i tenths of the way, so for x from 20 to 200 the moves go 38, 56, … up
            // to 200, and the last move already sits on the end point.
            val x = x0 + (x1 - x0) * i / 10
            val y = y0 + (y1 - y0) * i / 10
            dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // Unlike tap, swipe does not idle the looper, so the assertions after it rely on the
        // stroke being recorded while the events are dispatched.
        dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    @Test
    fun undoLeavesOneStrokeAndRedoTwo() {
        val activity = open()
        val canvas = activity.canvas()
        canvas.swipe(20f, 20f, 200f, 20f)
        canvas.swipe(20f, 80f, 200f, 80f)
        // Each down-to-up swipe makes one path, so two swipes give two.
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
        // Pixel (100, 50) lies on the stroke, which runs along y = 50 from x = 20 to 200.
        assertNotEquals(Color.WHITE, canvas.drawToBitmap().getPixel(100, 50))
        activity.findViewById<View>(R.id.erase_button).performClick()
        // The eraser swipe runs down x = 100 and crosses the stroke at (100, 50). The whole path
        // is removed, so drawnPaths drops to zero and that pixel turns white again.
        canvas.swipe(100f, 10f, 100f, 120f)
        assertEquals(0, canvas.drawnPaths.size)
        assertEquals(Color.WHITE, canvas.drawToBitmap().getPixel(100, 50))
    }

    @Test
    fun tappedPaperIsDrawnAndKept() {
        val activity = open()
        val canvas = activity.canvas()
        // The paper buttons get real touch events through tap rather than performClick.
        activity.findViewById<View>(R.id.grid_button).tap()
        assertTrue(canvas.bitmapBackgroundDrawable is GridDrawable)
        // Grid paper is stored in the session as mode 1 and ruled paper as mode 2, and the
        // reopened screen starts on the stored mode.
        assertEquals(1, screen.session.drawingMode)
        activity.findViewById<View>(R.id.line_button).tap()
        assertTrue(canvas.bitmapBackgroundDrawable is RuledDrawable)
        assertEquals(2, screen.session.drawingMode)
        // Back, then drawing again: the new screen starts on the kept paper, whose lines show.
        activity.findViewById<View>(R.id.back_button).performClick()
        screen.idle()
        // Reopening on the same activity makes a new DrawingFragment, so the canvas is looked up
        // again.
        val again = open(activity).canvas()
        assertTrue(again.bitmapBackgroundDrawable is RuledDrawable)
        val bitmap = again.drawToBitmap()
        // Scans column x = 40 from top to bottom. Any non-white pixel shows the ruled lines are
        // actually painted, not only set as the drawable.
        assertTrue((0 until bitmap.height).any { bitmap.getPixel(40, it) != Color.WHITE })
    }

    @Test
    fun drawingAskedForANoteBeingEditedKeepsTheEditFlag() {
        val activity = screen.start()
        // Taken before open, so the assertion checks the same web fragment that sent make_drawing.
        val web = screen.fragment(activity) as MainSnipWebFragment
        open(activity, editNote = true)
        // The payload true of make_drawing ends up as isEditNote on the web fragment.
        assertTrue(web.isEditNote)
    }

    @Test
    fun scanSendsADrawUploadAndTheWebAppGetsItsResult() {
        // The session is logged in first because the scan uploads the drawing.
        screen.logIn()
        val activity = screen.start()
        val fm = activity.supportFragmentManager
        val scripts = screen.scripts(activity)
        val bridge = screen.handler(activity)
        // Opened from the note editor's toolbar, so the result goes back with isEditNote true.
        activity.findViewById<View>(R.id.full_drawing_label).performClick()
        screen.waitFor { (fm.fragments.lastOrNull() as? DrawingFragment)?.isResumed == true }
        activity.canvas().swipe(20f, 50f, 200f, 50f)
        // Scan saves the canvas and hands it to FullImageFragment, which the next wait watches
        // for.
        activity.findViewById<View>(R.id.scan_button).performClick()
        // The saved drawing shows whole on the full-image screen, which uploads it...
        screen.waitFor {
            (fm.fragments.lastOrNull() as? FullImageFragment)?.view?.findViewById<ImageView>(R.id.photo_preview)?.drawable != null
        }
        // ...as a drawn image; its result goes to the web app, whose acknowledgement closes the screen.
        screen.waitFor { scripts.any { it.first.contains("snipReadyHandler(") } }
        // Each recorded script is a pair, and its first element is the JavaScript text.
        val js = scripts.first { it.first.contains("snipReadyHandler(") }.first
        // js is also the failure message, so a mismatch prints the whole script. The final true is
        // the edit flag passed as the last argument.
        assertTrue(js, js.contains("image, draw") && js.endsWith(",true)"))
        // Sends the web app's acknowledgement through the editor bridge, after which the back
        // stack must empty.
        bridge.editorMessageHandler("""{"action":"didRecognizeSnip","payload":""}""")
        screen.waitFor { fm.backStackEntryCount == 0 }
    }
}
