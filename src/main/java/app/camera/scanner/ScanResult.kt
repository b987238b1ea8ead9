/*
 * States a scan reports: in progress, a preview bitmap or none, failure, or completion.
 */
package app.camera.scanner

import android.graphics.Bitmap

sealed interface ScanResult {
    data object Loading : ScanResult
    class BitmapResult(val bitmap: Bitmap?) : ScanResult
    data class Error(val ex: Throwable) : ScanResult
    data object Success : ScanResult
}
