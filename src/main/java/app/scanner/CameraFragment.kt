/*
 * Runs the camera screen. onViewCreated gets a ScannerContract for the CameraView from Koin,
 * starts the camera when the camera permission is already held, and wires throttled clicks on the
 * flash, shutter and picker buttons to their handlers. The torch state is carried in flashEnabled
 * across pause, resume and saved state. onResume asks for the permission at most once per start,
 * and the fragment pops itself from the back stack when shown in multi-window mode.
 */
package app.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.crop.CropVisibilityListener
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.ViewExtensions
import app.ui.util.WindowInsetsFlow
import app.ui.util.disposeOnDestroy
import app.ui.util.showResourceToast
import app.util.NetworkUtils
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentCameraBinding
import com.prireren.snip.ui.cropcontrol.CropDragController
import com.prireren.snip.ui.cropcontrol.CropFrameView
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import kotlin.math.max

class CameraFragment : Fragment(R.layout.fragment_camera) {

    /**
     * lateinit: onPause and toggleFlash throw if they read it before onViewCreated assigns it.
     */
    lateinit var camera: ScannerContract

    val binding: FragmentCameraBinding by FragmentViewBindingDelegate(
            FragmentBindingFactory()
    )

    /**
     * Whether the torch was on at the last pause or in the saved state; onResume turns the torch
     * back on when this is true.
     */
    var flashEnabled = false
    var cropController: CropDragController? = null

    /**
     * Registered in a property initializer because registration has to happen before the fragment
     * reaches the created state.
     */
    val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
            PickVisualMedia(),
            UriResultCallback(0, this)
    )

    /**
     * Passed to the CropDragController. onShow makes the close and flash buttons visible, and
     * onHide makes them INVISIBLE, so they keep their space in the layout.
     */
    val cropVisibilityListener = object : CropVisibilityListener {
        override fun onShow() {
            listOf(
                    binding.closeIcon,
                    binding.imgFlash
            ).forEach { it.visibility = View.VISIBLE }
        }

        override fun onHide() {
            listOf(
                    binding.closeIcon,
                    binding.imgFlash
            ).forEach { it.visibility = View.INVISIBLE }
        }
    }

    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            RequestPermission(),
            PermissionResultCallback(0, this)
    )

    /** Set when the prompt is shown, whose answer resumes this screen; cleared in onStop. */
    private var permissionAsked = false

    override fun onPause() {
        super.onPause()
        // Example: with the torch on at pause, flashEnabled becomes true, toggleFlash turns the
        // torch off, and the next onResume toggles it on again; with the torch off, nothing
        // changes.
        flashEnabled = camera.isTorchOn()
        if (flashEnabled) toggleFlash()
    }

    override fun onResume() {
        super.onResume()
        if (!permissionAsked && ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionAsked = true
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        if (flashEnabled) toggleFlash()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag here lets the next start ask again if the permission is still missing.
        permissionAsked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onViewCreated reads this same key to restore the flash state.
        outState.putBoolean("isFlash", flashEnabled)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        WindowInsetsFlow(view)
                .subscribe(
                        { windowInsetsCompat: WindowInsetsCompat ->
                            // keep the crop frame clear of the system gesture insets
                            val systemWindows = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemGestures())
                            // max only ever raises the margin: 16 with a left inset of 48 becomes
                            // 48, while 32 with an inset of 0 stays 32. Only the left inset is
                            // applied.
                            binding.cropControl.cropFrame.let { cropView: CropFrameView ->
                                cropView.minHorMargin = max(
                                        cropView.minHorMargin,
                                        systemWindows.left
                                )
                            }
                        }
                ).disposeOnDestroy(viewLifecycleOwner)

        // Defaults to false when there is no saved state or no stored key.
        flashEnabled = savedInstanceState != null &&
                savedInstanceState.getBoolean("isFlash", false)
        camera = get<ScannerContract> {
                parametersOf(binding.cameraView)
        }
        // Must follow the camera assignment above, because it calls isActive on camera.
        startCameraIfPermitted()
        binding.closeIcon.setOnClickListener(DialogClickListener(0, this))
        // ActionConsumer with action 0 calls toggleFlash on this fragment.
        NetworkUtils.throttleClicks(ViewExtensions.createViewObservable(binding.imgFlash), 500L)
                .subscribe(
                        ActionConsumer(0, this)
                )

        NetworkUtils.throttleClicks(ViewExtensions.createViewObservable(binding.takePhotoButton), 500L)
                .subscribe(
                        PhotoCaptureClickHandler(this)
                )

        NetworkUtils.throttleClicks(ViewExtensions.createViewObservable(binding.imagePicker), 500L)
                .subscribe(
                        ViewEventHandler(0, this)
                )

        camera.setOnTorchSupport(ViewStateObserver(0, binding))

        cropController = CropDragController(
                binding.cropBackground,
                binding.cropControl.root,
                cropVisibilityListener
        )
        camera.setOnError(FragmentEventHandler(0, this))
    }

    fun startCameraIfPermitted() {
        // Attaches only when the camera is not already open and the permission is granted;
        // otherwise it does nothing.
        if (!camera.isActive()) {
            if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                camera.attach(viewLifecycleOwner)
            }
        }
    }

    fun toggleFlash() {
        // This local shadows the field, so toggling never changes the stored flashEnabled; only
        // onPause and onViewCreated set it.
        val flashEnabled = camera.isTorchOn()
        camera.setTorch(!flashEnabled)
        // The mode is read again after setTorch, so the icon reflects the flash mode actually
        // applied.
        @DrawableRes val iconRes: Int =
                if (camera.isTorchOn()) R.drawable.ic_flash_on
                else R.drawable.ic_flash_off
        // mutate gives this view its own drawable state, so starting the animation does not affect
        // other users of the same resource.
        val drawable = requireContext().getDrawable(iconRes)
                ?.mutate()
        binding.imgFlash.setImageDrawable(drawable)
        (drawable as AnimatedVectorDrawable).start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // isInMultiWindowMode exists from API 24 (N), hence the version check.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.N &&
                requireActivity().isInMultiWindowMode
        ) {
            showResourceToast(
                    R.string.screen_not_support_split,
                    true
            )
            parentFragmentManager.popBackStack()
        }
    }

    class FragmentBindingFactory :
            (Fragment) -> FragmentCameraBinding {
        /**
         * requireView throws unless the fragment view exists, so the binding can only be read
         * while the view is alive.
         */
        override fun invoke(fragment: Fragment): FragmentCameraBinding =
                FragmentCameraBinding.bind(fragment.requireView())
    }
}
