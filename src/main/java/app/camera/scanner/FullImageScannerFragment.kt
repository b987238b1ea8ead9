/*
 * Shows a chosen or captured image and scans it; the path and an optional crop rectangle are
 * carried in its arguments. The image is loaded into the preview through the inherited loader, and
 * BitmapLoadedCallback starts the scan on the activity-scoped view model. Results come back on the
 * main thread to ScanResultObserver, which drives the progress dialog and the preview.
 */
package app.camera.scanner

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.feedback.ui.TransparentDialogFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prireren.snip.R
import com.prireren.snip.databinding.FullImageScannerFragmentBinding
import com.prireren.snip.utils.extensions.disposeWith
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FullImageScannerFragment : ImageScannerFragment(R.layout.full_image_scanner_fragment) {
    val progressDialog: TransparentDialogFragment by lazy { TransparentDialogFragment() }
    val viewModel: SnipViewModel by activityViewModel()
    val binding: FullImageScannerFragmentBinding by viewBinding(CreateMethod.BIND)
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any scan still running once the view is gone, because the disposable lives in the
        // activity-scoped view model.
        viewModel.scanDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imagePath = requireArguments().getString("imagePath")!!
        val cropRect = requireArguments().run {
            // Android 14 and newer use the type-checked getParcelable; older versions cast the
            // result, which gives null when no rectangle was passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getParcelable("cropRect", Rect::class.java)
            } else getParcelable<Parcelable>("cropRect") as? Rect
        }
        loadImage(
            imageView = binding.photoPreview,
            path = imagePath,
            onBitmapLoaded = BitmapLoadedCallback(cropRect, this)
        )
        viewModel.scanResults
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ScanResultObserver(fragmet = this))
            .disposeWith(viewLifecycleOwner)
    }

    companion object {
        fun newInstance(imagePath: String, rect: Rect?): FullImageScannerFragment {
            return FullImageScannerFragment()
                .apply {
                    // Passing these as arguments rather than constructor parameters lets the
                    // system recreate the fragment with the same path and crop.
                    arguments = bundleOf(
                        "imagePath" to imagePath,
                        "cropRect" to rect
                    )
                }
        }
    }
}
