/*
 * Base for scanner fragments. It records the activity's requested orientation in onViewCreated and
 * writes it back in B, so savedOrientation is the only state and onViewCreated must run first. It
 * also pops the back stack to "snipWeb", routes snapshot errors to a fragment result or a toast,
 * and loads images as bitmaps through Glide.
 */
package app.camera.scanner

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import api.SnipLimit
import com.bumptech.glide.Glide
import com.prireren.snip.R
import fragment.showToast
import fragment.showToastRes
import kotlinx.coroutines.launch
import network.NetworkUtils
import retrofit2.HttpException
import util.parseErrorItem
import java.net.UnknownHostException

open class BaseImageScannerFragment : Fragment {

    /**
     * Stays -1 until onViewCreated copies the activity's requested orientation into it.
     */
    var savedOrientation = -1

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    // Restores the orientation that was saved when the view was created.
    override fun B() {
        super.B()
        // Only a value that differs from the activity's current one is written back, portrait
        // included.
        savedOrientation.takeIf {
            it != requireActivity().requestedOrientation
        }?.let {
            requireActivity().requestedOrientation = it
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        savedOrientation = requireActivity().requestedOrientation
    }

    // Pops back past the "snipWeb" entry once the view is at least started.
    fun goBack() {
        // The coroutine is cancelled with the view, and repeatOnLifecycle repeats the pop each
        // time the view returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                parentFragmentManager.popBackStack("snipWeb", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    fun dispatchSnapshotError(t: Throwable) {
        if (t is HttpException) {
            // If the error body parses to no item, nothing is shown.
            parseErrorItem(t)?.let { error ->
                if (error.id == SnipLimit.SNIP_MAX_LIMIT.value() ||
                    error.id == SnipLimit.SNIP_PRO_MAX_LIMIT.value() ||
                    error.id == SnipLimit.SNIP_ORG_MAX_LIMIT.value()
                ) {
                    // The three plan-limit ids go to the parent as a result under "errorKey"
                    // instead of a toast.
                    setFragmentResult("errorKey", bundleOf("errorId" to error.id))
                } else {
                    showToast(error.message)
                }
            }
        } else {
            // An unknown host counts as offline only when the network check also fails. With a
            // network up, the raw message is toasted instead.
            if (t is UnknownHostException && !NetworkUtils.isNetworkAvailable(requireContext())) {
                showToastRes(R.string.internet_unavailable, this, true)
            } else {
                showToast(t.message ?: "")
            }
        }
    }

    fun loadBitmap(
        imageView: ImageView,
        data: Comparable<*>?,
        block: (Bitmap) -> Unit,
    ) {
        // The decoded bitmap goes to BitmapTarget, which forwards it to block.
        Glide.with(this)
            .asBitmap()
            .t()
            .g(v0.l_2.a)
            .p(C0.j_2.b, C0.i_2(), true)
            .load(data)
            .into(BitmapTarget(imageView, this, block))
    }
}
