/*
 * Robolectric tests of how the web screen moves files: downloads into Downloads, images onto the
 * clipboard, PDFs and links handed in from other apps, file chooser answers and local image
 * requests. Like the other web tests, they use WebScreen and act as the page by calling the
 * handler and WebView clients directly. Where work leaves the main looper, they poll with waitFor.
 */
package app.action

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.IntentCompat
import java.time.Duration
import android.provider.MediaStore
import android.util.Base64
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import org.json.JSONObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import app.storage.FileManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class WebFilesTest {
    private val screen = WebScreen()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = screen.stop()

    @Test
    fun namedBlobDownloadLandsInDownloadsWithANotification() {
        // Without this permission, the download notification awaited below could not be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric keeps Downloads apart from the external storage root that FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(FileManager.downloadsDirectory.parentFile!!.toPath())
        val activity = screen.start()
        val handler = screen.handler(activity)
        // prepare_save_file gives the name, notes.pdf, for the next blob download.
        handler.actionMessageHandler("""{"action":"prepare_save_file","payload":"notes.pdf"}""")
        val web = screen.web(activity)
        shadowOf(web).downloadListener.onDownloadStart("blob:${screen.base}app/1", "", "", "application/pdf", 5)
        // A blob download is answered by loading a URL that calls Android.getBase64FromBlobData,
        // so the test then makes that call itself.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("Android.getBase64FromBlobData"))

        val resolver = shadowOf(app.contentResolver)
        // The resolver answers an insert with the next id, 1 here.
        resolver.setNextDatabaseIdForInserts(0)
        val saved = ByteArrayOutputStream()
        // Writes to the Downloads row with id 1 land in saved, so the file's bytes can be checked.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved)
        // Plays the page's reply: a data URL holding "hello" in base64.
        handler.getBase64FromBlobData("data:application/pdf;base64," + Base64.encodeToString("hello".toByteArray(), Base64.NO_WRAP))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        screen.waitFor { shadowOf(manager).allNotifications.size == 1 }
        assertEquals("hello", saved.toString())
        val values = resolver.insertStatements.single().contentValues
        assertEquals("notes.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // The row is a Downloads entry with the announced name, under the relative path Download.
        assertEquals("Download", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // 100 ms later the file is offered to a viewer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val chooser = shadowOf(activity).nextStartedActivity
        // The started chooser wraps an ACTION_VIEW intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_VIEW, IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!.action)
    }

    @Test
    fun copyImagePutsAContentUriOnTheClipboard() {
        val activity = screen.start()
        // The image is fetched from the backend and saved in the cache as copied.png, shared
        // through the FileProvider.
        screen.handler(activity).actionMessageHandler("""{"action":"copy_image_to_clipboard","payload":"${screen.base}app/pic.png"}""")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        screen.waitFor { clipboard.hasPrimaryClip() }
        val uri = clipboard.primaryClip!!.getItemAt(0).uri
        assertEquals("content://com.prireren.snip.fileprovider/cache/copied.png", uri.toString())
        // A link whose path has no extension, with a query, is kept as a png too.
        clipboard.clearPrimaryClip()
        screen.handler(activity).actionMessageHandler("""{"action":"copy_image_to_clipboard","payload":"${screen.base}app/pic?v=2"}""")
        screen.waitFor { clipboard.hasPrimaryClip() }
        // A second copy yields the same URI, so copied.png is reused.
        assertEquals(uri, clipboard.primaryClip!!.getItemAt(0).uri)
    }

    @Test
    fun openedPdfReachesThePageInChunks() {
        // 2,500,000 bytes following a 0..250 pattern, so a lost, doubled or reordered chunk
        // changes the joined result.
        val bytes = ByteArray(2_500_000) { (it % 251).toByte() }
        val file = File(app.filesDir, "paper.pdf").apply { writeBytes(bytes) }
        val uri = FileProvider.getUriForFile(app, "com.prireren.snip.fileprovider", file)
        screen.logIn()
        // Opens the PDF as another app would: a VIEW intent resolved to SplashActivity and
        // forwarded to MainActivity.
        val activity = screen.start(screen.throughLauncher(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")))
        screen.handler(activity).editorMessageHandler("""{"action":"didInitializeWebApp"}""")
        val scripts = screen.scripts(activity)
        assertTrue(scripts.any { it.first.endsWith("setActiveTabSnip()") })
        val (create, callback) = scripts.single { it.first.contains("pdfUploadSessionCreate") }
        // The session is created with the file name stripped of .pdf and a count of 2 chunks.
        assertTrue(create.endsWith("pdfUploadSessionCreate(\"paper\",2)"))
        // evaluateJavascript answers with JSON, so the session id arrives quoted; the chunks then
        // carry up1.
        callback!!.onReceiveValue("\"up1\"")
        screen.waitFor { scripts.count { it.first.contains("pdfUploadSessionReceiveChunk") } == 2 }
        val chunks = scripts.map { it.first }.filter { it.contains("pdfUploadSessionReceiveChunk(\"up1\"") }
        // Takes each call's base64 argument, the text after the first comma-quote up to the next
        // quote, and joins the decoded chunks in call order.
        val joined = chunks.flatMap { Base64.decode(it.substringAfter(",\"").substringBefore("\""), Base64.DEFAULT).toList() }
        assertArrayEquals(bytes, joined.toByteArray())
    }

    @Test
    fun openedLinkGoesToHandleCustomUrl() {
        screen.logIn()
        val activity = screen.start(screen.throughLauncher(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/notes/42?x=1"))))
        screen.handler(activity).editorMessageHandler("""{"action":"didInitializeWebApp"}""")
        // The https link with a query reaches the page as http without the query, JSON-quoted.
        val expected = "handleCustomUrl(" + JSONObject.quote("http://127.0.0.1/notes/42") + ")"
        assertTrue(screen.scripts(activity).any { it.first.endsWith(expected) })
    }

    @Test
    fun fileChooserCancelAnswersNull() {
        val activity = screen.start()
        // Starts as an empty array, not null, so assertNull proves the callback ran with null.
        var answer: Array<Uri>? = arrayOf()
        shadowOf(screen.web(activity)).webChromeClient.onShowFileChooser(screen.web(activity), { answer = it }, chooserParams("application/pdf"))
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A cancelled pick returns no data intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        screen.idle()
        assertNull(answer)
    }

    @Test
    fun imageChooserWithNoPickerOnTheDeviceAnswersNull() {
        val activity = screen.start()
        // With checkActivities on, starting an activity that nothing resolves fails, as on a
        // device without an image picker.
        shadowOf(app).checkActivities(true)
        var answer: Array<Uri>? = arrayOf()
        shadowOf(screen.web(activity)).webChromeClient.onShowFileChooser(screen.web(activity), { answer = it }, chooserParams("image/png"))
        assertNull(answer)
    }

    /**
     * Minimal chooser parameters: open one file of the given type, with no capture and no title or
     * file name hint.
     */
    private fun chooserParams(type: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType(type)
    }

    @Test
    fun localFileImageIsServedOnceFromItsFile() {
        val activity = screen.start()
        val web = screen.web(activity)
        val image = File(app.cacheDir, "snip.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        web.setInterceptRequest(LocalFileInterceptor(screen.fragment(activity) as MainSnipWebFragment))
        // The localfile URL is the file's path with an underscore and a number appended. The
        // response must still carry that file's bytes as image/jpeg.
        val response = web.webViewClient.shouldInterceptRequest(web, "localfile://${image.path}_1700000000000")!!
        assertEquals("image/jpeg", response.mimeType)
        assertArrayEquals(byteArrayOf(1, 2, 3), response.data.readBytes())
        screen.idle()
        // Once the posted work has run the interceptor is gone, so a second request would not be
        // served from the file.
        assertNull(web.interceptRequest)
    }
}
