/*
 * Shows an image passed in by URI and lets the user rotate it and mark a crop region. The crop
 * region is mapped from screen to bitmap pixels, and the cropped bitmap goes to the
 * activity-scoped view model. The loaded bitmap lives in capturedBitmap: both click handlers read
 * it, and rotation replaces it. View model events go to ResultLambda, and system gesture insets
 * set the preview margins. Both subscriptions end with the view lifecycle, while the view model's
 * disposable is disposed only when the activity is finishing.
 */
package app.scanner

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentImageScannerBinding
import com.prireren.snip.ui.cropcontrol.CropLineController
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.crop.CroppedBitmap
import app.photos.ResultLambda
import app.crop.CropBounds
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.WindowInsetsFlow
import app.util.NetworkUtils
import com.jakewharton.rxbinding4.view.clicks
import app.ui.util.disposeOnDestroy
import app.ui.util.showResourceToast

class ImageScannerFragment :
    BaseImageScannerFragment(R.layout.fragment_image_scanner) {

    companion object Factory {
        /**
         * The same key is written by newInstance and read back in onViewCreated.
         */
        private const val KEY_IMAGE_URI = "imageUri"

        /**
         * Creates new instance of [ImageScannerFragment].
         */
        fun newInstance(imagePath: Uri) = ImageScannerFragment().apply {
            // The URI is stored as a Parcelable. onViewCreated reads it with !!, so a fragment
            // made without this factory throws there.
            arguments = bundleOf(KEY_IMAGE_URI to imagePath)
        }
    }

    private val bindingDelegate = FragmentViewBindingDelegate(BindingFactory())

    val binding: FragmentImageScannerBinding
            by bindingDelegate

    private val viewModel: SnipViewModel by activityViewModel()

    /**
     * This is assigned in onViewCreated, and reading it earlier throws.
     */
    lateinit var cropController: CropLineController

    /**
     * When set, this is ended in resetScanUi; a null value is skipped.
     */
    var scanLineAnimator: ObjectAnimator? = null

    /**
     * This is null until loadImage delivers the bitmap, and taps on scan or rotate before then do
     * nothing.
     */
    private var capturedBitmap: Bitmap? = null

    override fun onDestroy() {
        super.onDestroy()

        // A recreation that is not a finish, such as a configuration change, leaves the view
        // model's work running.
        if (activity?.isFinishing == true) {
            viewModel.disposable?.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageUri: Uri =
            BundleCompat.getParcelable(requireArguments(), KEY_IMAGE_URI, Uri::class.java)!!

        loadImage(
            view = binding.photoPreview,
            imagePath = imageUri,
            onLoaded = { bitmap ->
                capturedBitmap = bitmap
                binding.photoPreview.setImageBitmap(bitmap)
            }
        )

        with(binding) {
            val newCropControl = cropControl.cropFrame
            newCropControl.defaultHorizontalMargin = 0
            cropController = CropLineController(
                cropBackground,
                newCropControl,
            )

            // Scan taps go through NetworkUtils.throttleClicks with the value 500 before any
            // cropping runs.
            NetworkUtils.throttleClicks(scanButton.clicks(), 500L)
                .subscribe {
                    capturedBitmap?.also { sourceBitmap ->
                        val hitRect = cropController.insetHitRect

                        // Load position from our image view to origin
                        val hitRectRel = Rect()
                        binding.photoPreview.getHitRect(hitRectRel)
                        // getHitRect gives the preview's rect in its parent's coordinates, and
                        // subtracting its left and top makes the crop rect relative to the
                        // preview. For example, a crop left of 300 with the preview at left 40
                        // becomes 260.
                        hitRect.offset(-hitRectRel.left, -hitRectRel.top)

                        val photoMatrix = binding.photoPreview.imageMatrix

                        val startCropRect = CropBounds()

                        // Only scale and translation are read from the image matrix, so bitmap x =
                        // (view x - transX) / scaleX. With scale 0.5 and transX 20, view left 260
                        // maps to 480, and a 200 px wide rect becomes 400 bitmap px.
                        FloatArray(9).also { photoMatrix.getValues(it) }.let { matrix ->
                            startCropRect.apply {
                                val xOffset = matrix[Matrix.MTRANS_X]
                                val yOffset = matrix[Matrix.MTRANS_Y]

                                // toInt truncates, so edges can lose up to one bitmap pixel.
                                width =
                                    (hitRect.width() / matrix[Matrix.MSCALE_X]).toInt()

                                height =
                                    (hitRect.height() / matrix[Matrix.MSCALE_Y]).toInt()

                                left =
                                    ((hitRect.left - xOffset) / matrix[Matrix.MSCALE_X]).toInt()

                                top =
                                    ((hitRect.top - yOffset) / matrix[Matrix.MSCALE_Y]).toInt()
                            }
                        }

                        val finalBitmap =
                            CroppedBitmap.cropBitmap(sourceBitmap, startCropRect)

                        viewModel.processBitmap(finalBitmap)
                    }
                }

            closeIcon.setOnClickListener(BackClickListener(this@ImageScannerFragment))

            NetworkUtils.throttleClicks(rotateIcon.clicks(), 500L)
                .subscribe {
                    capturedBitmap?.also {
                        var rotatedBitmap = it
                        // If createBitmap runs out of memory, rotatedBitmap keeps the original and
                        // a toast is shown. The assignments below then leave the image unchanged.
                        try {
                            val matrix = Matrix()
                            matrix.postRotate(90f)
                            // Each tap adds 90 degrees, so width and height swap and four taps
                            // return to the start; true asks for filtering while transforming.
                            rotatedBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                        } catch (error: OutOfMemoryError) {
                            error.printStackTrace()
                            showResourceToast(
                                R.string.not_enough_memory,
                                longDuration = true
                            )
                        }
                        capturedBitmap = rotatedBitmap
                        photoPreview.setImageBitmap(rotatedBitmap)
                    }
                }
        }

        // Events are disposed when the view is destroyed, so they never reach a dead binding.
        viewModel.events
            .subscribeBy(onNext = ResultLambda(1, this))
            .disposeOnDestroy(viewLifecycleOwner)

        // Keep the preview clear of the system gesture insets
        WindowInsetsFlow(view)
            .subscribe { insets ->
                applyWindowInsets(insets)
            }
            .disposeOnDestroy(viewLifecycleOwner)
    }

    /**
     * Undoes the scanning UI. It restores the saved orientation unless that was portrait,
     * re-enables rotate and crop, hides the scan line and goes back to the web screen.
     */
    fun resetScanUi() {
        // A portrait saved orientation is not re-applied; any other saved value is requested
        // again.
        if (savedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = savedOrientation
        }

        // These two controls are re-enabled together.
        listOf(binding.rotateIcon, binding.scanButton).forEach {
            it.isEnabled = true
        }

        scanLineAnimator?.end()
        binding.scanLine.visibility = View.GONE
        // This runs in the view lifecycle scope, so it is cancelled if the view goes away before
        // going back.
        viewLifecycleOwner.lifecycleScope
            .launch {
                GoBackWhenStarted(this@ImageScannerFragment, this@ImageScannerFragment).goBack()
            }
    }

    /**
     * With crop_rect_size 48 px, the padding is 24. A left gesture inset of 30 then gives
     * leftMargin 54, while top and bottom get 24 each. Null insets count as 0.
     */
    fun applyWindowInsets(windowInsets: WindowInsetsCompat?) = with(binding) {
        val cropRectPaddingSize =
            resources.getDimensionPixelSize(R.dimen.crop_rect_size) / 2

        val systemInsets = windowInsets?.getInsets(WindowInsetsCompat.Type.systemGestures())

        val deviceStartWindowInset = systemInsets?.left ?: 0
        val deviceEndWindowInset = systemInsets?.right ?: 0

        photoPreview.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val absoluteStartCropLineMargin =
                deviceStartWindowInset + cropRectPaddingSize
            val absoluteEndCropLineMargin =
                deviceEndWindowInset + cropRectPaddingSize
            val verticalMovementAllowance =
                cropRectPaddingSize

            leftMargin = absoluteStartCropLineMargin
            rightMargin = absoluteEndCropLineMargin
            topMargin = verticalMovementAllowance
            bottomMargin = verticalMovementAllowance
        }

        val horizontalMargins = with(cropControl.root) {
            // This takes the larger of the current minimum and the left inset: with minHorMargin
            // 20 and an inset of 30, the result is 30. The right inset is not used here.
            if (minHorMargin >= deviceStartWindowInset) {
                minHorMargin
            } else {
                deviceStartWindowInset
            }
        }
        // Keep the crop frame's horizontal margin at least as wide as the left inset
        cropControl.root.minHorMargin = horizontalMargins
    }

    /**
     * It binds from requireView, so it can only run once the fragment's view exists.
     */
    class BindingFactory : (Fragment) -> FragmentImageScannerBinding {
        override fun invoke(fragment: Fragment): FragmentImageScannerBinding =
            FragmentImageScannerBinding.bind(fragment.requireView())
    }
}
