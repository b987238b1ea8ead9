/*
 * Routes one callback value to either the PDF view model or the image scanner fragment, chosen by
 * kind, so one class can serve several subscriptions. Kind 0 wraps the value in ImageSavedUri for
 * the view model. In the scanner, the Loading state freezes the controls and starts a scan-line
 * sweep. Error and Success both call resetScanUi, and Error first passes the exception to
 * handleError.
 */
package app.photos

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.scanner.ImageScannerFragment
import app.scanner.UiState
import com.prireren.snip.ui.cropcontrol.LineCornerView

/**
 * Shared callback: kind 0 expects a PdfViewModel and a Uri, kind 1 an ImageScannerFragment and a
 * UiState; other kinds do nothing.
 */
class ResultLambda(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val receiver = target as PdfViewModel
                // A null Uri gets past this cast, but the !! below then throws
                // NullPointerException.
                val uri = value as Uri?
                receiver.event.onNext(PdfEvent.ImageSavedUri(uri!!))
            }
            1 -> {
                val receiver = target as ImageScannerFragment

                when (val state = value as UiState) {
                    is UiState.Loading -> {
                        // Keeps the current screen orientation fixed while the scan runs.
                        receiver.requireActivity().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LOCKED

                        listOf(receiver.binding.scanButton, receiver.binding.rotateIcon).forEach {
                            it.isEnabled = false
                        }

                        // The corner handles are disabled so the crop frame cannot change during
                        // the scan.
                        receiver.cropController.cropFrame.children
                            .filterIsInstance<LineCornerView>()
                            .forEach { it.isEnabled = false }

                        val scanLine = receiver.binding.scanLine
                        scanLine.visibility = View.VISIBLE
                        // The line spans the crop rect vertically: a rect with top 120 and height
                        // 400 gives topMargin 120 and height 400.
                        val rect = receiver.cropController.insetHitRect
                        val params = scanLine.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = rect.top
                        params.height = rect.height()
                        scanLine.layoutParams = params
                        // Sweep the scan line across the crop area back and forth
                        val animator = ObjectAnimator.ofFloat(
                            scanLine, "translationX", rect.left.toFloat(), rect.right.toFloat()
                        )
                        // With REVERSE and INFINITE, the line moves from left to right in 700 ms,
                        // then back again, and repeats until the animator is stopped.
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.duration = 700L
                        // Stored on the fragment so the running animator can still be reached
                        // after this call returns.
                        receiver.scanLineAnimator = animator
                        animator.start()
                    }
                    is UiState.Error -> {
                        receiver.handleError(state.ex)
                        receiver.resetScanUi()
                    }
                    is UiState.Success -> {
                        receiver.resetScanUi()
                    }
                }
            }
        }
    }
}
