/*
 * Shows a picked image and lets the user drag a crop frame over it, rotate it and start a scan
 * through the activity-scoped SnipViewModel. Once the image loads, the bitmap is stored, inset
 * margins are applied, and the crop control is aligned to the drawn image after layout. A scan
 * click turns the crop frame into preview-relative coordinates and hands the bitmap, that
 * rectangle and the preview's image matrix to processImage. The view model's UI events then drive
 * the screen: Loading locks orientation, disables controls and animates a scan line, and Success
 * or Error runs finishScan.
 */
package app.camera.scanner

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import app.crop.MatrixCrop
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentImageScannerBinding
import com.prireren.snip.ui.cropcontrol.CropCornerController
import com.prireren.snip.ui.cropcontrol.LineCornerView
import com.prireren.snip.utils.extensions.addTo
import fragment.WindowInsetsObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlin.math.roundToInt

class ImageScannerFragment2 : ImageScannerFragment(R.layout.fragment_image_scanner) {

    private val binding by viewBinding<FragmentImageScannerBinding>(CreateMethod.BIND)

    /**
     * A new animator is built on every Loading event, and finishScan ends it.
     */
    private lateinit var scanAnimator: ObjectAnimator

    private lateinit var cropController: CropCornerController

    /**
     * Stays null until loadImage delivers a bitmap, so scan and rotate clicks do nothing before
     * then; a rotation replaces it with the rotated copy.
     */
    private var bitmap: Bitmap? = null

    /**
     * Resolved through Koin at activity scope, so this fragment shares the instance, and its
     * snipDisposable, with anything else the activity hosts.
     */
    private val viewModel: SnipViewModel by activityViewModel()

    companion object {

        private const val IMAGE_URI = "imageUri"

        // The Uri is stored under IMAGE_URI, which onViewCreated reads back; a fragment built
        // without this factory has no such argument.
        fun newInstance(imagePath: Uri): ImageScannerFragment2 = ImageScannerFragment2().apply {
            arguments = bundleOf(IMAGE_URI to imagePath)
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposes the view model's pending snip work when the fragment pauses, so it does not
        // keep running in the background.
        viewModel.snipDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //We are saving original bitmap for cropping
        val args = requireArguments()
        // API 33 and later offer the typed getParcelable overload, and older versions need the
        // deprecated untyped one plus a cast. The trailing !! throws if the argument is absent or
        // not a Uri.
        val imageUri = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            args.getParcelable(IMAGE_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(IMAGE_URI) as? Uri
        })!!
        loadImage(binding.photoPreview, imageUri) { bitmap ->
            this.bitmap = bitmap
            binding.photoPreview.setImageBitmap(bitmap)
            // Uses the fragment's nullable view, so if the view is already gone when the bitmap
            // arrives, nothing is laid out.
            this@ImageScannerFragment2.view.updateLayoutAfterImageSet()
        }

        val cropControl = binding.cropControl.newCropControl
        // A zero default horizontal margin lets the frame's margins come only from
        // alignCropToImage and applyInsets.
        cropControl.defaultHorizontalMargin = 0
        cropController = CropCornerController(binding.cropBackground, cropControl)

        binding.scanButton.clicksTimer(timeDelay = 500L)
            .subscribe {
                bitmap?.let { bitmap ->
                    val touchRect = cropController.getTouchRect()
                    val imageViewRect = Rect()
                    binding.photoPreview.getHitRect(imageViewRect)
                    val bitmapRect = Rect().also {
                        it.left = touchRect.left - imageViewRect.left
                        it.top = touchRect.top - imageViewRect.top
                        it.right = it.left + touchRect.width()
                        it.bottom = it.top + touchRect.height()
                    }
                    // The original bitmap is passed unchanged, and the imageMatrix lets MatrixCrop
                    // relate preview coordinates back to bitmap pixels.
                    viewModel.processImage(
                        MatrixCrop(
                            bitmap = bitmap,
                            bmpPosition = bitmapRect,
                            matrix = binding.photoPreview.imageMatrix
                        )
                    )
                }
            }

        binding.root.setOnClickListener {
            // Tapping the background outside other clickable children leaves this screen.
            findNavController().popBackStack()
        }

        binding.rotateIcon.clicksTimer(timeDelay = 250L)
            .subscribe {
                bitmap?.let { bitmap ->
                    this.bitmap = try {
                        val matrix = android.graphics.Matrix()
                        matrix.postRotate(90F)
                        // A 90 degree post-rotation swaps width and height, so a 4000x3000 bitmap
                        // becomes 3000x4000, and filtering smooths the resampled pixels.
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            true
                        )
                    } catch (error: OutOfMemoryError) {
                        error.printStackTrace()
                        R.string.snip_something_went_wrong_text.toastStringRes(this, true)
                        // On OutOfMemoryError a toast is shown and the previous bitmap is kept, so
                        // the preview stays unchanged.
                        bitmap
                    }
                    binding.photoPreview.setImageBitmap(this.bitmap)
                }
            }

        viewModel.uiEventsView.subscribeBy(
            onNext = { result ->
                when (result) {
                    is ScanResult.Loading -> {
                        // Locking orientation keeps a rotation from recreating the screen while
                        // the scan runs; finishScan may restore savedOrientation.
                        requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LOCKED
                        listOf(
                            binding.rotateIcon,
                            binding.scanButton
                        ).forEach { item -> item.isEnabled = false }
                        // The corner handles are disabled as well, so the frame cannot be dragged
                        // mid-scan.
                        cropController.cropFrame.children.filterIsInstance<LineCornerView>()
                            .forEach { point -> point.isEnabled = false }
                        binding.scanLine.isVisible = true
                        val size = cropController.getTouchRect()
                        val marginLayout =
                            binding.scanLine.layoutParams as ViewGroup.MarginLayoutParams
                        // The scan line takes the frame's top and height, so it covers exactly the
                        // selected rows.
                        marginLayout.topMargin = size.top
                        marginLayout.height = size.height()
                        binding.scanLine.layoutParams = marginLayout
                        // Each pass slides the line from the frame's left edge to its right edge
                        // in 700 ms, then reverses, and repeats until ended.
                        scanAnimator =
                            ObjectAnimator.ofFloat(
                                binding.scanLine,
                                "translationX",
                                size.left.toFloat(),
                                size.right.toFloat()
                            ).apply {
                                repeatCount = ValueAnimator.INFINITE
                                repeatMode = ValueAnimator.REVERSE
                                duration = 700L
                            }
                        scanAnimator.start()
                    }
                    is ScanResult.Success -> {
                        finishScan()
                    }
                    is ScanResult.Error -> {
                        handleError(result.ex)
                        finishScan()
                    }
                    else -> Unit
                }
            }
        ).addTo(compositeDisposable)

        // Margins are reapplied whenever new window insets are emitted, not only after the image
        // is set.
        Observable.create(WindowInsetsObservable(view))
            .subscribe { insets ->
                applyInsets(insets)
            }.addTo(compositeDisposable)
    }

    private fun finishScan() {
        // The orientation is restored only when savedOrientation is not portrait; otherwise the
        // lock from Loading stays in place.
        if (savedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = savedOrientation
        }
        listOf(binding.rotateIcon, binding.scanButton).forEach { item -> item.isEnabled = true }
        // Needs a Loading result to have set scanAnimator first; otherwise this lateinit access
        // throws.
        scanAnimator.end()
        binding.scanLine.isVisible = false
        observeLifecycle()
    }

    private fun View?.updateLayoutAfterImageSet() {
        this?.let {
            // Takes insets from the root window rather than waiting for the next emission from the
            // inset observable.
            applyInsets(ViewCompat.getRootWindowInsets(it))
            // doOnLayout waits for a finished layout, so the preview's size and image matrix
            // reflect the new bitmap before the crop is measured.
            it.doOnLayout { alignCropToImage() }
        }
    }

    private fun applyInsets(insets: WindowInsetsCompat?) {
        val defaultFrameHorMargins = requireContext().resources.getDimensionPixelOffset(
            R.dimen.snip_default_frame_horizontal_margin
        ) / 2
        val divider = 1
        // Half the frame margin dimension, with integer division, plus one dp converted via
        // dpToPx, rounded to whole pixels.
        val baseMarginHor = (defaultFrameHorMargins + divider.dpToPx()).roundToInt()
        // The left and right inset values come from system gesture insets, not the navigation bar
        // inset itself.
        val navBarMargin = insets?.getInsets(WindowInsetsCompat.Type.systemGestures())?.left ?: 0

        val navBarRightMargin = insets?.getInsets(WindowInsetsCompat.Type.systemGestures())?.right ?: 0

        binding.photoPreview.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = when {
                // With a nonzero inset, the margin is base plus the larger of base and inset. For
                // a base of 10, an inset of 24 gives 34, and an inset of 6 gives 20.
                navBarMargin > 0 -> baseMarginHor + if (baseMarginHor >= navBarMargin) baseMarginHor else navBarMargin
                else -> baseMarginHor
            }
            rightMargin = when {
                navBarRightMargin > 0 -> baseMarginHor + if (baseMarginHor >= navBarRightMargin) baseMarginHor else navBarRightMargin
                else -> baseMarginHor
            }
            topMargin = baseMarginHor
            bottomMargin = baseMarginHor

        }
        binding.cropControl.root.apply {
            // Raised to the left gesture inset when that is larger, and never lowered here.
            minHorMargin = if (minHorMargin >= navBarMargin) minHorMargin else navBarMargin
        }
    }

    //here we are calculating actual bitmap size to align crop control
    private fun alignCropToImage() {
        // Taken as the crop control's corner segment size and subtracted from each side margin, so
        // the frame lines sit on the image edges.
        val cropSegmentSize =
            requireContext().resources.getDimensionPixelOffset(R.dimen.snip_default_frame_horizontal_margin) / 2
        binding.apply {
            // The 3x3 matrix holds the fit scale and the offset at which the drawable is drawn
            // inside the preview.
            val bitmapMatrixValues = FloatArray(9).also { photoPreview.imageMatrix.getValues(it) }
            val actualBitmapDrawableHeight =
                (photoPreview.drawable.intrinsicHeight * bitmapMatrixValues[Matrix.MSCALE_Y])
                    .toInt()
            val height = photoPreview.height
            val width = photoPreview.width
            val drawableHorWidth = (photoPreview.drawable.intrinsicWidth * bitmapMatrixValues[Matrix.MSCALE_X]).toInt()
            // Example: preview 600x800, drawable 1200x1000 at scale 0.5, offset (0,150), preview
            // margins 20, segment 16. Then top is 150, bottom is 800-150-500+20-16 = 154, left is
            // 0+20-16 = 4 and right is 600-0-600+20-16 = 4.
            cropControl.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                //offset by image matrix
                topMargin = bitmapMatrixValues[Matrix.MTRANS_Y].toInt()
                //by image matrix, margins and height at the same times
                bottomMargin =
                    height - topMargin - actualBitmapDrawableHeight + ((photoPreview.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - cropSegmentSize
                leftMargin =
                    bitmapMatrixValues[Matrix.MTRANS_X].toInt() + ((photoPreview.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - cropSegmentSize
                // The right margin adds the preview's left margin, not its right margin.
                rightMargin =
                    width - bitmapMatrixValues[Matrix.MTRANS_X].toInt() - drawableHorWidth + ((photoPreview.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - cropSegmentSize
            }
            // The crop frame and its dimmed background stay hidden until this first alignment.
            cropControl.root.isVisible = true
            cropBackground.isVisible = true
        }
    }
}
