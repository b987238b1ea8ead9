package app.pdf

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.widget.EditText
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.action.RecordingWebView
import app.action.WebScreen
import app.photos.ResultHandler
import app.session.SessionRepository
import app.storage.FileRepository
import app.storage.StorageDirectories
import com.prireren.snip.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RecordingWebView::class])
class PdfFlowTest {

    @After
    fun tearDown() = stopKoin()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private val photos get() = koin<StorageDirectories>().photosDirectory()

    /** Three pages photographed: each saved as the shutter saves it. */
    private fun takeThreePhotos() = repeat(3) {
        koin<FileRepository>().saveBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), true)
    }

    private fun show(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun threePhotosMakeAThreePagePdfThatTheWebAppGetsInChunksUnderTheTypedName() {
        val screen = WebScreen()
        try {
            screen.logIn()
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            val activity = screen.start()
            val fm = activity.supportFragmentManager
            val scripts = screen.scripts(activity)
            screen.handler(activity).actionMessageHandler("""{"action":"make_pdf"}""")
            screen.waitFor { (fm.fragments.lastOrNull() as? GartaRaFragment)?.isResumed == true }
            val camera = fm.fragments.last() as GartaRaFragment
            // Three shutter presses: each picture comes back from the camera to the shutter's handler.
            val preview = camera.binding.cameraView
            for (page in 1..3) {
                val picture = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
                ResultHandler(1, camera).invoke(picture)
                screen.waitFor { camera.binding.badgeView.text.toString() == "$page" }
            }
            assertTrue(photos.list()!!.all { Regex("photo [0-9a-f-]{36}\\.jpg").matches(it) })
            camera.binding.photoViewer.performClick()
            screen.waitFor { (fm.fragments.lastOrNull() as? PdfImagePreviewFragment)?.isResumed == true }
            (fm.fragments.last() as PdfImagePreviewFragment).binding.doneButton.performClick()
            screen.waitFor { fm.fragments.any { it is EnterNameDialog && it.isResumed } }
            val dialog = fm.fragments.first { it is EnterNameDialog }.requireView()
            dialog.findViewById<EditText>(R.id.pdf_name).setText("Lecture 3")
            dialog.findViewById<View>(R.id.done_button).performClick()

            // Back on the web screen, the upload session is opened under the typed name...
            screen.waitFor { scripts.any { it.first.contains("pdfUploadSessionCreate(") } }
            val (create, callback) = scripts.first { it.first.contains("pdfUploadSessionCreate(") }
            assertTrue(create, create.endsWith("pdfUploadSessionCreate(\"Lecture 3\",1)"))
            assertEquals(0, fm.backStackEntryCount)
            // ...and the web app's upload id brings the PDF's bytes in chunks.
            callback!!.onReceiveValue("\"upload-7\"")
            val chunk = Regex("pdfUploadSessionReceiveChunk\\(\"upload-7\",\"([^\"]*)\",(\\d+)\\)")
            screen.waitFor { scripts.any { chunk.containsMatchIn(it.first) } }
            val bytes = scripts.mapNotNull { chunk.find(it.first) }.sortedBy { it.groupValues[2].toInt() }
                .flatMap { Base64.decode(it.groupValues[1].replace("\\/", "/"), Base64.DEFAULT).toList() }
                .toByteArray()
            val pdf = bytes.toString(Charsets.ISO_8859_1)
            assertTrue(pdf.startsWith("%PDF-") && pdf.trimEnd().endsWith("%%EOF"))
            assertEquals(3, Regex("/Type /Page\\b").findAll(pdf).count())
            // The photos are in the PDF now, so they are gone.
            assertEquals(0, photos.list()!!.size)
        } finally {
            screen.stop()
        }
    }

    @Test
    fun deletingAPageLeavesTwoPhotosAndTwoPages() {
        takeThreePhotos()
        val fragment = PdfImagePreviewFragment()
        val activity = show(fragment)
        assertEquals("1 / 3", fragment.binding.photoIndexText.text.toString())
        activity.findViewById<View>(R.id.delete_button).performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AppCompatAlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(2, photos.list()!!.size)
        assertEquals(2, fragment.imagePagerAdapter.itemCount)
        assertEquals("1 / 2", fragment.binding.photoIndexText.text.toString())
    }

    @Test
    fun restartWithPhotosLeftAsksToRestoreAndNoDeletesThem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        takeThreePhotos()
        // The flow is left with its photos, then started again.
        val first = show(GartaRaFragment())
        first.supportFragmentManager.beginTransaction()
            .remove(first.supportFragmentManager.fragments.single()).commitNow()
        assertTrue(koin<SessionRepository>().restorePhotos)
        show(GartaRaFragment())
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertNotNull(dialog)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(0, photos.list()!!.size)
    }
}
