package app.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.datastore.preferences.protobuf.k1_2
import androidx.fragment.app.Fragment
import app.crop.CropVisibilityListener
import app.ui.binding.FragmentViewBindingDelegate
import app.ui.util.ViewExtensions
import app.ui.util.WindowInsetsFlow
import app.ui.util.disposeOnDestroy
import app.ui.util.showResourceToast
import app.util.Utils
import b0.a_2
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentCameraBinding
import com.prireren.snip.ui.cropcontrol.CropDragController
import com.prireren.snip.ui.cropcontrol.CropFrameView
import e.e_2
import e.g_2
import m0.i1_2
import kotlin.math.max

class CameraFragment : Fragment(R.layout.fragment_camera) {

    lateinit var camera: ScannerContract

    val binding: FragmentCameraBinding by FragmentViewBindingDelegate(
            FragmentBindingFactory()
    )

    var flashEnabled = false
    var cropController: CropDragController? = null

    val permissionLauncher: d1.g_2<d.k_2> = N(
            UriResultCallback(0, this),
            e_2()
    )

    /**
     * INVISIBLE rather than GONE keeps the icons' space, so the layout does not shift while
     * cropping.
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

    val activityLauncher: d1.g_2<String> = N(
            PermissionResultCallback(0, this),
            g_2()
    )

    override fun F() {
        F = true
        // Remember the flash state here, then switch the flash off by toggling it.
        flashEnabled = camera.isEnabled()
        if (flashEnabled) toggleFlash()
    }

    override fun G() {
        F = true
        if (a_2.a(
                        O(),
                        Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
        ) activityLauncher.a(Manifest.permission.CAMERA)
        // flashEnabled still holds the value remembered above or restored from the bundle, so a
        // flash that was on is toggled back on.
        if (flashEnabled) toggleFlash()
    }

    override fun H(outState: Bundle) {
        // K reads this same key to restore the flash state.
        outState.putBoolean("isFlash", flashEnabled)
    }

    override fun K(
            view: View,
            savedInstanceState: Bundle?
    ) {
        h8.b_2(WindowInsetsFlow(view))
                .b(
                        { windowInsetsCompat: i1_2 ->
                            // keep the crop frame clear of the system gesture insets
                            val systemWindows = windowInsetsCompat.a.f(16)
                            binding.cropControl.cropFrame.let { cropView: CropFrameView ->
                                cropView.minHorMargin = max(
                                        cropView.minHorMargin,
                                        systemWindows.a
                                )
                            }
                        },
                        c8.a_2.e, c8.a_2.c
                ).disposeOnDestroy(o())

        // With no saved state, which is a first start, the flash defaults to off.
        flashEnabled = savedInstanceState != null &&
                savedInstanceState.getBoolean("isFlash", false)
        camera = k1_2.h(this).a(
                ScannerContract::class,
                mb.a_2(arrayListOf<Any?>(binding.cameraView), 2),
                null
        ) as ScannerContract
        // This must follow the camera assignment because startCameraIfPermitted reads camera.
        startCameraIfPermitted()
        binding.closeIcon.setOnClickListener(DialogClickListener(0, this))
        // The 500 ms throttle keeps a quick double tap from toggling the flash back at once.
        Utils.throttle(ViewExtensions.createViewObservable(binding.imgFlash), 500L)
                .b(
                        ActionConsumer(0, this),
                        c8.a_2.e, c8.a_2.c
                )

        Utils.throttle(ViewExtensions.createViewObservable(binding.takePhotoButton), 500L)
                .b(
                        PhotoCaptureClickHandler(this),
                        c8.a_2.e, c8.a_2.c
                )

        Utils.throttle(ViewExtensions.createViewObservable(binding.imagePicker), 500L)
                .b(
                        ViewEventHandler(0, this),
                        c8.a_2.e, c8.a_2.c
                )

        camera.setResult(ViewStateObserver(0, binding))

        cropController = CropDragController(
                dimView = binding.cropBackground,
                cropView = binding.cropControl.root,
                visibilityListener = cropVisibilityListener
        )
        camera.setOnError(FragmentEventHandler(0, this))
    }

    fun startCameraIfPermitted() {
        // Skip attaching when the camera is already active, so repeated calls never attach it
        // twice.
        if (!camera.isActive()) {
            if (a_2.a(
                            O(),
                            Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                camera.attach(o())
            }
        }
    }

    fun toggleFlash() {
        val flashEnabled = camera.isEnabled()
        camera.setLoading(!flashEnabled)
        // The mode is read again after setLoading, so the icon reflects the flash mode actually
        // applied.
        @DrawableRes val iconRes: Int =
                if (camera.isEnabled()) R.drawable.ic_flash_on
                else R.drawable.ic_flash_off
        val drawable = Q().getDrawable(iconRes)
                ?.mutate()
        binding.imgFlash.setImageDrawable(drawable)
        (drawable as AnimatedVectorDrawable).start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // isInMultiWindowMode exists only from API 24 (N), hence the version check.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.N &&
                O().isInMultiWindowMode
        ) {
            showResourceToast(
                    R.string.screen_not_support_split,
                    true
            )
            k().S()
        }
    }

    class FragmentBindingFactory :
            (Fragment) -> FragmentCameraBinding {
        override fun invoke(fragment: Fragment): FragmentCameraBinding =
                FragmentCameraBinding.bind(fragment.R())
    }
}
