/*
 * Base fragment for the scanner screens. It records the activity's requested orientation when the
 * view is created and writes it back in onDestroy if it has changed since. handleError turns a
 * failure into either a fragment result, for plan-limit errors, or a toast. loadImage decodes an
 * image to a bitmap through Glide and passes it on through BitmapLoadTarget.
 */
package app.scanner

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.api.ErrorId
import app.api.getError
import app.util.NetworkUtils
import app.ui.util.FragmentUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.prireren.snip.R
import com.prireren.snip.api.model.response.ErrorItem
import retrofit2.HttpException
import java.net.UnknownHostException

open class BaseImageScannerFragment : Fragment {
  /**
   * Holds -1 until onViewCreated stores the activity's value.
   */
  var savedOrientation = -1

  constructor() : super()

  constructor(layoutRes: Int) : super(layoutRes)

  override fun onDestroy() {
    super.onDestroy()
    // Restores the orientation captured in onViewCreated
    if (savedOrientation != requireActivity().requestedOrientation)
      requireActivity().requestedOrientation = savedOrientation
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    savedOrientation = requireActivity().requestedOrientation
  }

  /**
   * Cases are checked in order. HTTP errors whose id is a plan limit are posted as a fragment
   * result under "errorKey". Other HTTP errors show the body's error message, or the HTTP status
   * message when there is no error item. An unknown host while the network is down shows the
   * no-internet string. Anything else shows the exception message, or an empty toast when it has
   * none.
   */
  fun handleError(ex: Throwable) {
    var isPlanLimit = false
    var errorItem: ErrorItem? = null
    if (ex is HttpException) {
      val limitIds =
        listOf(
          ErrorId.SNIP_MAX_LIMIT.id,
          ErrorId.SNIP_PRO_MAX_LIMIT.id,
          ErrorId.SNIP_ORG_MAX_LIMIT.id
        )
      errorItem = ex.getError()
      // A null errorItem gives a null id, which is not in the list, so that failure is handled as
      // an ordinary HTTP error.
      if (errorItem?.id in limitIds) {
        isPlanLimit = true
      }
    }
    if (isPlanLimit) {
      // isPlanLimit is only set after an item's id matched, so !! holds here.
      setFragmentResult(
        "errorKey",
        bundleOf("errorId" to errorItem!!.id)
      )
    } else {
      if (ex is HttpException && errorItem != null) {
        FragmentUtils.showToast(this, errorItem.message)
      } else if (ex is HttpException) {
        FragmentUtils.showToast(this, ex.message())
      } else if (ex is UnknownHostException && !NetworkUtils.isNetworkAvailable(requireContext())) {
        FragmentUtils.showResourceToast(this, R.string.not_connected_internet, true)
      } else {
        FragmentUtils.showToast(this, ex.message.orEmpty())
      }
    }
  }

  /**
   * Skipping both the memory and disk caches makes Glide decode the file again on each call, so a
   * file rewritten at the same path is not served from a cache.
   */
  protected fun loadImage(
    view: ImageView,
    imagePath: Comparable<*>,
    onLoaded: (Bitmap) -> Unit
  ) {
    Glide.with(this)
      .asBitmap()
      .skipMemoryCache(true)
      .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
      .fitCenter()
      .load(imagePath)
      .into(BitmapLoadTarget(view, this, onLoaded))
  }
}
