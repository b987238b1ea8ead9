/*
 * Walks the PDF flow that the web bridge's make_pdf action starts. The GartaRaFragment camera
 * receives pictures through ResultHandler, and PdfImagePreviewFragment shows and deletes them.
 * EnterNameDialog takes a name, and the web app gets the finished PDF through
 * pdfUploadSessionCreate and base64 chunks. Photos are files in StorageDirectories' photos
 * directory, which the tests count to see what was saved, deleted or used up. The RecordingWebView
 * shadow lets WebScreen capture each evaluated script and its callback, so the tests can answer as
 * the web app would.
 */
package app.pdf

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.Base64
import android.widget.EditText
import android.view.View
import androidx.fragment.app.Fragment
import app.action.RecordingWebView
import app.action.WebScreen
import app.photos.ResultHandler
import app.storage.StorageDirectories
import com.prireren.snip.R
import com.prireren.snip.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
    private val screen = WebScreen()

    @After
    fun tearDown() = screen.stop()

    /**
     * Looked up from Koin on every access, so it points at the current test's directory.
     */
    private val photos get() = GlobalContext.get().get<StorageDirectories>().photosDirectory()

    private inline fun <reified T : Fragment> resumed(activity: MainActivity): T {
        val fm = activity.supportFragmentManager
        // Waits until the last fragment in the manager's list is a resumed T, then returns it.
        screen.waitFor { (fm.fragments.lastOrNull() as? T)?.isResumed == true }
        return fm.fragments.last() as T
    }

    /** The PDF camera, opened as the web app opens it: the bridge's make_pdf action. */
    private fun openCamera(activity: MainActivity): GartaRaFragment {
        // Granted first so the camera screen opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        screen.handler(activity).actionMessageHandler("""{"action":"make_pdf"}""")
        return resumed(activity)
    }

    /** Three shutter presses: each picture comes back from the camera to the shutter's handler. */
    private fun takeThreePhotos(camera: GartaRaFragment) {
        val preview = camera.binding.cameraView
        for (page in 1..3) {
            // Each picture is a blank bitmap the size of the camera preview.
            val picture = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
            // Calls the shutter's handler directly with the picture.
            ResultHandler(1, camera).invoke(picture)
            // The badge counts saved pages, so waiting for 1, 2 and 3 keeps the three presses in
            // order.
            screen.waitFor { camera.binding.badgeView.text.toString() == "$page" }
        }
    }

    @Test
    fun threePhotosMakeAThreePagePdfThatTheWebAppGetsInChunksUnderTheTypedName() {
        screen.logIn()
        val activity = screen.start()
        val fm = activity.supportFragmentManager
        val scripts = screen.scripts(activity)
        val camera = openCamera(activity)
        takeThreePhotos(camera)
        // Every saved file is named "photo" followed by a 36-character id of hex digits and
        // dashes, with a .jpg ending.
        assertTrue(photos.list()!!.all { Regex("photo [0-9a-f-]{36}\\.jpg").matches(it) })
        camera.binding.photoViewer.performClick()
        resumed<PdfImagePreviewFragment>(activity).binding.doneButton.performClick()
        // The dialog is searched for anywhere in the fragment list, not only at the top.
        screen.waitFor { fm.fragments.any { it is EnterNameDialog && it.isResumed } }
        val dialog = fm.fragments.first { it is EnterNameDialog }.requireView()
        dialog.findViewById<EditText>(R.id.pdf_name).setText("Lecture 3")
        dialog.findViewById<View>(R.id.done_button).performClick()

        // Back on the web screen, the upload session is opened under the typed name...
        screen.waitFor { scripts.any { it.first.contains("pdfUploadSessionCreate(") } }
        val (create, callback) = scripts.first { it.first.contains("pdfUploadSessionCreate(") }
        // The typed name is the first argument, and the trailing 1 is checked exactly as given.
        assertTrue(create, create.endsWith("pdfUploadSessionCreate(\"Lecture 3\",1)"))
        // By this point the camera and preview screens have all been popped.
        assertEquals(0, fm.backStackEntryCount)
        // ...and the web app's upload id brings the PDF's bytes in chunks.
        callback!!.onReceiveValue("\"upload-7\"")
        // Captures the base64 text and the chunk index of every chunk sent for upload-7.
        val chunk = Regex("pdfUploadSessionReceiveChunk\\(\"upload-7\",\"([^\"]*)\",(\\d+)\\)")
        screen.waitFor { scripts.any { chunk.containsMatchIn(it.first) } }
        // Chunks are sorted by index before decoding. Escaped \/ in the script become / first,
        // since base64 uses /.
        val bytes = scripts.mapNotNull { chunk.find(it.first) }.sortedBy { it.groupValues[2].toInt() }
            .flatMap { Base64.decode(it.groupValues[1].replace("\\/", "/"), Base64.DEFAULT).toList() }
            .toByteArray()
        // ISO-8859-1 maps each byte to one char, so the raw bytes can be searched as text without
        // decode errors.
        val pdf = bytes.toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-") && pdf.trimEnd().endsWith("%%EOF"))
        // Counts page objects, and the word boundary keeps /Type /Pages from matching.
        assertEquals(3, Regex("/Type /Page\\b").findAll(pdf).count())
        // The photos are in the PDF now, so they are gone.
        assertEquals(0, photos.list()!!.size)
    }

    @Test
    fun deletingAPageLeavesTwoPhotosAndTwoPages() {
        val activity = screen.start()
        val camera = openCamera(activity)
        takeThreePhotos(camera)
        camera.binding.photoViewer.performClick()
        val fragment = resumed<PdfImagePreviewFragment>(activity)
        // The index text is one-based, so the first of three photos shows 1 / 3.
        assertEquals("1 / 3", fragment.binding.photoIndexText.text.toString())
        activity.findViewById<View>(R.id.delete_button).performClick()
        // The delete confirmation is an AppCompat dialog, unlike the framework dialog used by the
        // restore prompt.
        val dialog = ShadowAlertDialog.getLatestDialog() as AppCompatAlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.waitFor { photos.list()!!.size == 2 }
        // Both the adapter and the index text shrink to two.
        assertEquals(2, fragment.imagePagerAdapter.itemCount)
        assertEquals("1 / 2", fragment.binding.photoIndexText.text.toString())
    }

    @Test
    fun restartWithPhotosLeftAsksToRestoreAndNoDeletesThem() {
        val activity = screen.start()
        // The flow is left with its photos, then started again.
        val first = openCamera(activity)
        takeThreePhotos(first)
        // Closing the camera while photos are still saved sets restorePhotos in the session.
        first.binding.closeIcon.performClick()
        screen.waitFor { !first.isAdded && activity.supportFragmentManager.backStackEntryCount == 0 }
        assertTrue(screen.session.restorePhotos)
        openCamera(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Answering no to the restore prompt deletes the leftover photos.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        screen.waitFor { photos.list()!!.isEmpty() }
    }

    @Test
    fun deniedCameraPermissionIsNotAskedAgainWhenThePromptResumesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Built without screen.start and without a granted permission, so opening the camera must
        // ask for CAMERA.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val activity = controller.get().also { screen.idle() }
        screen.handler(activity).actionMessageHandler("""{"action":"make_pdf"}""")
        resumed<GartaRaFragment>(activity)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The system prompt pauses the screen; the user denies, and the screen resumes.
        controller.pause()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        controller.resume()
        screen.idle()
        // The same request object is still the latest, which shows resuming after the denial made
        // no new request.
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
    }
}
