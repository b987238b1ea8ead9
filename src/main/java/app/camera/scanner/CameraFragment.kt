/*
 * Runs the camera screen: it obtains a camera controller bound to the preview view, starts it once
 * the camera permission is held, and overlays an adjustable crop frame. The capture and gallery
 * buttons go through click streams to listener classes that read this fragment's camera, crop
 * controller and launcher. Both paths end by replacing this screen with the full-image scanner,
 * which receives the image path and the current crop rectangle. The torch state is tracked across
 * pause, resume and saved state, so the torch is off while the screen is in the background.
 */
package app.camera.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.crop.CornerGestureHandler
import app.platform.PlatformUtils
import app.utils.ViewInsetsOnSubscribe
import app.utils.clicks
import app.utils.toast
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentCameraBinding
import com.prireren.snip.ui.cropcontrol.CropFrameController
import com.prireren.snip.utils.extensions.disposeWith
import io.reactivex.rxjava3.core.Observable
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class CameraFragment : Fragment(R.layout.fragment_camera) {
    val binding: FragmentCameraBinding by viewBinding(CreateMethod.BIND)
    /**
     * Assigned in onViewCreated from Koin with the preview view as parameter, so it can only be
     * used after that point.
     */
    lateinit var camera: CameraController2
    lateinit var cropController: CropFrameController
    /**
     * Whether the torch was on when the screen was last paused; it stays true after pausing so
     * onResume switches the torch back on, and it is restored from saved state under the key
     * "isFlash".
     */
    private var flashOn: Boolean = false
    /**
     * Registered at construction, as activity-result launchers must be; a null result means the
     * picker was cancelled and nothing happens, and the back stack entry lets Back return to the
     * camera.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        it?.let { pickedImage ->
            FullImageScannerFragment.newInstance(
                pickedImage.toString(),
                cropController.getCroppedRect()
            )
            .apply {
                this@CameraFragment.parentFragmentManager.commit {
                    addToBackStack(null)
                    replace(R.id.content, this@apply)
                }
            }
        }
    }

    // Hides the top controls while a crop corner is being dragged
    private val cornerGestureHandler = object : CornerGestureHandler {
        override fun onDragFinished() {
            listOf(
                binding.btnFlip,
                binding.imgFlash
            )
                .forEach {
                    it.visibility = View.VISIBLE
                }
        }

        override fun onDragStarted() {
            listOf(
                binding.btnFlip,
                binding.imgFlash
            )
                .forEach {
                    it.visibility = View.INVISIBLE
                }
        }
    }
    /**
     * Denying the permission closes the whole activity; granting it starts the camera, which could
     * not start in onViewCreated without the permission.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted.not()) requireActivity().finish() else startCameraIfPermitted()
    }

    // The torch is switched off while paused and switched back on in onResume
    override fun onPause() {
        super.onPause()
        flashOn = camera.isFlashOn()
        if (flashOn) toggleFlash()
    }

    override fun onResume() {
        super.onResume()
        // The permission is requested again each time the screen resumes without it.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        if (flashOn) toggleFlash()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFlash", flashOn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpInsets(view)

        flashOn = savedInstanceState?.getBoolean("isFlash", false) ?: false

        camera = get<CameraController2> { parametersOf(binding.previewView) }
        startCameraIfPermitted()

        binding.btnFlip.setOnClickListener {
            toggleFlash()
        }

        // The torch, capture and gallery buttons reach their listeners through debounceClicks with
        // a 500 ms window, while the flip button's plain listener toggles the torch directly.
        PlatformUtils.debounceClicks(binding.imgFlash.clicks(), 500L).subscribe(FlashClickListener(this))
        PlatformUtils.debounceClicks(binding.takePhotoButton.clicks(), 500L).subscribe(CaptureClickListener(this))
        PlatformUtils.debounceClicks(binding.imagePicker.clicks(), 500L).subscribe(GalleryClickListener(this))

        camera.setFlashStateListener(FlashButtonEnabler(binding))
        cropController = CropFrameController(
            backgroundCameraView = binding.cropBackground,
            cropFrameView = binding.cropInclude.root,
            callback = cornerGestureHandler
        )
        camera.setErrorListener {
            toast(it.message)
            it.printStackTrace()
        }
    }

    // Keeps the crop frame clear of the system gesture areas
    private fun setUpInsets(view: View) {
        Observable.create(ViewInsetsOnSubscribe(view))
            .subscribe { insets ->
                val gestureInsets = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
                val cropFrame = binding.cropInclude.frameLayout
                // Only the left gesture inset is used and the margin only grows: with a margin of
                // 16 and an inset of 24 it becomes 24, and a later inset of 0 leaves it at 24.
                cropFrame.minHorMargin = maxOf(cropFrame.minHorMargin, gestureInsets.left)
            }
            .disposeWith(viewLifecycleOwner)
    }

    private fun startCameraIfPermitted() {
        // The isStarted check prevents a second start when both onViewCreated and the permission
        // callback reach here.
        if (!camera.isStarted() &&
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            camera.startCamera(viewLifecycleOwner)
        }
    }

    fun toggleFlash() {
        // Flips whatever state the camera reports rather than a stored flag, then reads it again
        // to pick the on or off animation.
        camera.setFlashEnabled(camera.isFlashOn().not())
        // mutate gives this view its own drawable state, so starting the animation does not affect
        // other users of the same resource.
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            if (camera.isFlashOn()) R.drawable.anim_torch_on else R.drawable.anim_torch_off
        )?.mutate()
        binding.imgFlash.setImageDrawable(drawable)
        (drawable as AnimatedVectorDrawable).start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (PlatformUtils.isSupportedMultiWindow && requireActivity().isInMultiWindowMode) {
            toast(R.string.turn_off_screen_split_to_use_torch, true)
            parentFragmentManager.popBackStack()
        }
    }
}
