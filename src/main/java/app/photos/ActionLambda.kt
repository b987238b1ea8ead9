package app.photos

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.action.MainSnipWebFragment
import app.action.WebErrorFragment
import app.document.DocumentFragment
import app.document.DocumentViewModel
import app.scanner.ImageScannerFragment
import app.ui.util.addFragmentToBackStack
import app.ui.util.showResourceToast
import app.ui.util.showSnackbar
import app.util.NetworkUtils
import com.prireren.snip.R
import com.prireren.snip.api.model.response.MfaResponse
import kotlinx.coroutines.launch
import verify.VerifyEvent
import verify.VerifyViewModel2
import m0.q0_2

/**
 * Shared callback where kind decides the branch and what target and p1 are cast to. A mismatched
 * pair throws ClassCastException. Any kind other than 0 to 4 treats target as WebErrorFragment.
 */
class ActionLambda(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val receiver = target as PdfViewModel
                val error = p1 as Throwable
                receiver.event.onNext(PdfEvent.ToastError(error.message))
                error.printStackTrace()
            }
            1 -> {
                val receiver = target as ResultViewModel
                val text = p1 as String
                receiver.textState.postValue(text)
            }
            2 -> {
                val receiver = target as ImageScannerFragment
                val bitmap = p1 as Bitmap
                receiver.bitmap = bitmap
                receiver.binding.imageView.setImageBitmap(bitmap)
                val view = receiver.view
                // Layout needs the fragment view, so with no view the bitmap is set but the crop
                // control and action panel stay hidden.
                if (view != null) {
                    receiver.setupCropController(q0_2.f(view))
                    val halfSize = receiver.resources.getDimensionPixelSize(R.dimen.crop_rect_size) / 2
                    val binding = receiver.binding
                    // Matrix values of the displayed image: [2] is the x translation, [5] the y translation
                    val values = FloatArray(9)
                    val imageView = binding.imageView
                    imageView.imageMatrix.getValues(values)
                    val cropControl = binding.cropControl
                    val root = cropControl.root
                    val params = root.layoutParams as ViewGroup.MarginLayoutParams
                    // Top and bottom margins both use the image's y translation, so the crop
                    // control sits evenly over the image vertically.
                    params.topMargin = values[5].toInt()
                    params.bottomMargin = params.topMargin
                    val translateX = values[2].toInt()
                    // Both sides add the x translation, add the image view's own margin and
                    // subtract half the crop rect size. For example, translation 30, margin 0 and
                    // crop_rect_size 48 give 6.
                    params.leftMargin = translateX +
                        ((imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - halfSize
                    params.rightMargin =
                        ((imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) - halfSize +
                            values[2].toInt()
                    root.layoutParams = params
                    cropControl.root.visibility = View.VISIBLE
                    binding.actionPanel.visibility = View.VISIBLE
                }
            }
            3 -> {
                val receiver = target as DocumentFragment
                val event = p1 as DocumentViewModel.Event
                when (event) {
                    is DocumentViewModel.Event.ShowMessage ->
                        receiver.binding.content.showSnackbar(event.message)
                    is DocumentViewModel.Event.RunAction ->
                        receiver.viewLifecycleOwner.lifecycleScope.launch { receiver.runAction() }
                    is DocumentViewModel.Event.None -> {
                    }
                }
                // The event has been handled, reset it
                receiver.viewModel.event.postValue(DocumentViewModel.Event.None)
            }
            4 -> {
                val receiver = target as VerifyViewModel2
                val response = p1 as MfaResponse
                // Only a successful response saves the token and posts Success. A failed one
                // posts nothing.
                if (response.success) {
                    val sessionRepository = receiver.session
                    val token = receiver.savedStateHandle.get<String>("token")
                    sessionRepository.token = token ?: ""
                    receiver.eventBus.onNext(VerifyEvent.Success)
                }
            }
            else -> {
                val receiver = target as WebErrorFragment
                // Offline, only a toast is shown. Online, a web fragment with progressType 2 is
                // pushed onto the back stack.
                if (NetworkUtils.isNetworkAvailable(receiver.requireContext())) {
                    val webFragment = MainSnipWebFragment()
                    webFragment.arguments = bundleOf("progressType" to 2)
                    receiver.addFragmentToBackStack(webFragment)
                } else {
                    receiver.showResourceToast(R.string.please_connect, false)
                }
            }
        }
    }
}
