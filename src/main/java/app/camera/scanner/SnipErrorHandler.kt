/*
 * Handles a failed snip request: prints the trace, calls uiEvents.h with ScanResult.Error, and
 * records reportable errors in Crashlytics.
 */
package app.camera.scanner

import app.util.shouldReport
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class SnipErrorHandler(
    private val viewModel: SnipViewModel
) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        ex.printStackTrace()
        viewModel.uiEvents.h(ScanResult.Error(ex))
        if (ex.shouldReport) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
