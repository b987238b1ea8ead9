/*
 * Fragment that shows a full captured image. newInstance puts an image path and an optional crop
 * rectangle into its arguments. When the view is recreated with a crop, it shows the decoded
 * output file from StorageDirectories. Otherwise it loads the path and hands the bitmap to
 * BitmapLoadHandler. It listens to the activity-scoped SnipViewModel's events for as long as its
 * view lives.
 */
package app.scanner

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.storage.StorageDirectories
import app.ui.util.FragmentViewBindingDelegate
import app.photos.FileResultHandler
import app.ui.util.disposeOnDestroy
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentFullImageScannerBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FullImageFragment : BaseImageScannerFragment(R.layout.fragment_full_image_scanner) {

  val binding by FragmentViewBindingDelegate { fragment: Fragment ->
    FragmentFullImageScannerBinding.bind(fragment.requireView())
  }
  val viewModel by activityViewModel<SnipViewModel>()
  // Makes the progress dialog shown while the snip uploads, once.
  val lazyProgressDialog = lazy(ProgressDialogFactory())

  companion object {
    fun newInstance(imagePath: String, cropRect: Rect?): FullImageFragment {
      val fragment = FullImageFragment()
      // cropRect may be null, and onViewCreated then always goes through loadImage.
      fragment.arguments = bundleOf("imagePath" to imagePath, "cropRect" to cropRect)
      return fragment
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    activity?.run {
      if (isFinishing) {
        // A configuration change leaves the activity alive, so the view model's disposable is kept
        // across recreation and only disposed when the activity finishes.
        viewModel.disposable?.dispose()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws if the fragment was built without newInstance.
    val imagePath = requireArguments().getString("imagePath")!!
    val cropRect = BundleCompat.getParcelable(requireArguments(), "cropRect", Rect::class.java)
    // On recreation with a crop, the image comes from the output file instead of the original
    // path, so BitmapLoadHandler is not run again.
    if (savedInstanceState != null && cropRect != null) {
      val file = get<StorageDirectories>().outputFile()
      binding.photoPreview.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
    } else {
      loadImage(binding.photoPreview, imagePath, BitmapLoadHandler(cropRect, this, savedInstanceState))
    }
    // Every state goes to FileResultHandler; the subscription ends with the view, not the fragment.
    viewModel.events
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onNext = FileResultHandler(1, this))
      .disposeOnDestroy(viewLifecycleOwner)
  }
}
