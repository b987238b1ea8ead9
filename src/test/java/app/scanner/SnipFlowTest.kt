/*
 * Exercises snip capture on MainActivity with a logged-in session against BackendServer. It covers
 * picking or photographing an image, cropping it in ImageScannerFragment or FullImageFragment,
 * uploading it, and the snipReadyHandler or limit script sent to the web view. start logs in
 * through UserApi before the activity is built and sets how many free uploads the server allows.
 * Tests move between screens with navigateTo and open<T>(), poll the main looper with waitFor, and
 * read the last evaluated script from the web view's shadow. Uploaded sizes are read by decoding
 * only the bounds of StorageDirectories' outputFile.
 */
package app.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.action.MainSnipWebFragment
import app.action.WebViewRegistry
import app.api.UserApi
import app.session.SessionRepository
import app.storage.StorageDirectories
import backend.BackendServer
import backend.setOnline
import backend.startBackend
import com.prireren.snip.api.model.request.LoginUser
import com.prireren.snip.api.model.response.SnipResponse
import com.prireren.snip.R
import com.prireren.snip.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import java.io.File
import kotlin.math.abs

/** Camera capture through the app's own screens, uploading to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SnipFlowTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var web: MainSnipWebFragment

    /**
     * Order matters. The server must run before the login call, and the token must be stored
     * before MainActivity is built, so the activity starts logged in.
     */
    private fun start(freeUploads: Int) {
        server = startBackend(freeUploads)
        val koin = GlobalContext.get()
        koin.get<SessionRepository>().token =
            koin.get<UserApi>().login(LoginUser("demo@example.com", "demo1234")).blockingGet().token
        setOnline(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // single fails unless the web fragment is the only fragment at start.
        web = activity.supportFragmentManager.fragments.single() as MainSnipWebFragment
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Fails after twenty seconds. Between checks it runs main-looper tasks and sleeps 20 ms.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private inline fun <reified T : Fragment> open(fragment: Fragment? = null): T {
        // When a fragment is given, it is pushed through the web fragment first. Without one, the
        // call only waits for a screen the app opened by itself.
        fragment?.let { web.navigateTo(it) }
        waitFor(T::class.java.simpleName) { activity.supportFragmentManager.fragments.lastOrNull()?.isResumed == true &&
                activity.supportFragmentManager.fragments.last() is T }
        return activity.supportFragmentManager.fragments.last() as T
    }

    /**
     * Only the most recent script is kept, so each new script replaces the one before.
     */
    private fun lastJs(): String? = shadowOf(web.webView).lastEvaluatedJavascript

    private fun image(name: String, width: Int, height: Int): File =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

    private fun snipReadyFor(width: Int, height: Int): String {
        waitFor("snipReadyHandler") { lastJs()?.contains("snipReadyHandler(") == true }
        val js = lastJs()!!
        // The Kotlin literal produces two backslashes, so for a 400 by 300 upload the script must
        // contain 400 \\times 300 image, crop.
        assertTrue(js, js.contains("$width \\\\times $height image, crop"))
        return js
    }

    @Test
    fun pickedImageIsCroppedUploadedAndSentToTheWebAppThenTheScannerGoesBack() {
        start(10)
        val camera = open<CameraFragment>(CameraFragment())
        camera.binding.imagePicker.performClick()
        // The camera permission request comes first; the picker is the photo-picker intent.
        var picker: ShadowActivity.IntentForResult? = null
        waitFor("photo picker") {
            // Polls the intents started for a result and keeps only one whose action is
            // ACTION_PICK_IMAGES.
            picker = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == MediaStore.ACTION_PICK_IMAGES }
            picker != null
        }
        // Answers the picker as the system would, with a file URI pointing at a 400 × 300 image.
        shadowOf(activity).receiveResult(picker!!.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(image("picked.jpg", 400, 300))))
        val scanner = open<ImageScannerFragment>()
        waitFor("picked image") { scanner.binding.photoPreview.drawable != null }
        scanner.binding.scanButton.performClick()

        val sent = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        waitFor("upload") { lastJs()?.contains("snipReadyHandler(") == true }
        // inJustDecodeBounds fills only outWidth and outHeight of sent, without decoding pixels.
        GlobalContext.get().get<StorageDirectories>().outputFile().inputStream().use { BitmapFactory.decodeStream(it, null, sent) }
        // An uploaded height smaller than the picked image's shows that the default frame cropped
        // it.
        assertTrue(sent.outHeight < scanner.binding.photoPreview.drawable.intrinsicHeight)
        // The size reported to the web app must equal the uploaded file's size.
        snipReadyFor(sent.outWidth, sent.outHeight)

        // The web app's acknowledgement lets the scanner finish and pop back to the web screen.
        WebViewRegistry.views[web.webView]!!.editorMessageHandler("""{"action":"didRecognizeSnip","payload":""}""")
        waitFor("back to the web screen") { activity.supportFragmentManager.backStackEntryCount == 0 }
        assertTrue(web.isResumed)
        // The scan locked the orientation; leaving the scanner puts the phone's portrait back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun aFrameDraggedPastTheImagesLeftEdgeCropsOnlyThePartOfTheImageInsideIt() {
        start(10)
        // A tall image sits in the middle of the preview, with black bars left and right.
        val scanner = open<ImageScannerFragment>(ImageScannerFragment.newInstance(Uri.fromFile(image("tall.jpg", 200, 800))))
        waitFor("image") { scanner.binding.photoPreview.drawable != null }
        val preview = scanner.binding.photoPreview
        // The image's on-screen left edge is the preview's left plus the x translation of its
        // image matrix, where the centred image begins inside the view.
        val imageLeft = preview.left + FloatArray(9).also { preview.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        val frame = scanner.cropController.insetHitRect
        // The starting frame reaches left of the image, over the black bar.
        assertTrue(frame.left < imageLeft)
        // The user drags the top-right corner in to the middle of the image.
        val corner = scanner.binding.cropControl.cropFrame.findViewById<View>(R.id.top_right_corner)
        // The corner's centre is cropFrame's offset plus the corner's own offset plus half its
        // size.
        val x = scanner.binding.cropControl.cropFrame.left + corner.left + corner.width / 2f
        val y = scanner.binding.cropControl.cropFrame.top + corner.top + corner.height / 2f
        val middle = preview.left + preview.width / 2f
        // The events are down on the corner, then a move and an up shifted left by frame.right
        // minus middle, so the right edge ends on the preview's centre line. With frame.right 900
        // and middle 540, the finger moves 360 px left.
        listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x - (frame.right - middle), MotionEvent.ACTION_UP to x - (frame.right - middle))
            .forEach { (action, at) -> scanner.binding.cropBackground.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        scanner.binding.scanButton.performClick()

        val sent = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        waitFor("upload") { lastJs()?.contains("snipReadyHandler(") == true }
        GlobalContext.get().get<StorageDirectories>().outputFile().inputStream().use { BitmapFactory.decodeStream(it, null, sent) }
        // Only the left half of the image lies inside the frame.
        assertTrue("${sent.outWidth} of ${preview.drawable.intrinsicWidth}", abs(sent.outWidth - preview.drawable.intrinsicWidth / 2) <= 2)
    }

    @Test
    fun aLowConfidenceResultAsksForNoAppReview() {
        start(10)
        // Records every state the view model emits from this point on.
        val states = web.snipViewModel.state.test()
        // Feeds the counter a finished response with confidence 0.5 directly, with the other
        // fields empty or null.
        ConfidenceCounter(web.snipViewModel).accept(SnipResponse(confidence = 0.5, createdAt = "", status = "done",
                detectionList = null, errors = null, id = "1", latex = null, modifiedAt = "", text = null))
        // No ReviewAppState may appear, and the failure message lists all recorded states.
        assertTrue(states.values().toString(), states.values().none { it is SnipState.ReviewAppState })
    }

    @Test
    fun cameraPhotoIsCroppedToTheFrameInFullImageFragmentAndUploaded() {
        start(10)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val camera = open<CameraFragment>(CameraFragment())
        camera.binding.takePhotoButton.performClick()
        val adapter = camera.camera as CameraAdapter
        // The adapter sets outputFile once the shot is requested, and the test then writes that
        // file itself.
        waitFor("capture") { adapter.outputFile != null }
        // What the camera library does with the snapshot: write photo.jpg, then call the file callback.
        val root = camera.requireView()
        // The image is twice the root view's size in each direction, so the frame has to cut it
        // down.
        image(adapter.outputFile!!.name, root.width * 2, root.height * 2)
        PictureFileCallback(adapter).onFileReady(adapter.outputFile)

        val full = open<FullImageFragment>()
        // The crop rectangle handed over in the cropRect argument.
        val frame = full.requireArguments().getParcelable<Rect>("cropRect")!!
        // The frame is smaller than the screen in both directions.
        assertTrue(frame.width() < root.width && frame.height() < root.height)
        // The upload must report exactly the frame's width and height.
        snipReadyFor(frame.width(), frame.height())
    }

    @Test
    fun pastThePlanLimitTheWebAppOpensTheLimitDialog() {
        // Zero free uploads, so the first scan is already over the limit.
        start(0)
        val scanner = open<ImageScannerFragment>(ImageScannerFragment.newInstance(Uri.fromFile(image("shared.jpg", 300, 300))))
        waitFor("image") { scanner.binding.photoPreview.drawable != null }
        scanner.binding.scanButton.performClick()
        waitFor("limit dialog") { lastJs()?.contains("openLimitSnipModal") == true }
        // The limit script must name SNIP_MAX_LIMIT.
        assertTrue(lastJs()!!.contains("SNIP_MAX_LIMIT"))
    }

    @Test
    fun deniedCameraPermissionIsNotAskedAgainWhenThePromptResumesTheScreen() {
        start(10)
        open<CameraFragment>(CameraFragment())
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The system prompt pauses the screen; the user denies, and the screen resumes.
        controller.pause()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The same request object is still the latest, which shows resuming after the denial made
        // no new request.
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
    }
}
