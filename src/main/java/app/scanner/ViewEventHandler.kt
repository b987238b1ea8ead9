/*
 * Dispatches on action to one of three unrelated targets. 0 opens the image-only photo picker from
 * a CameraFragment, 1 clears a FeedbackDialog's loading flag, and any other value treats the
 * argument as a login failure for a LoginViewModel. A target or argument of the wrong type for the
 * action throws ClassCastException.
 */
package app.scanner

import android.content.ActivityNotFoundException
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import app.login.LoginEvent
import app.login.LoginViewModel
import app.network.httpError
import app.photos.Resource
import app.util.shouldReport
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.util.showResourceToast
import com.prireren.snip.R
import dialogs.FeedbackDialog
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class ViewEventHandler(
        val action: Int,
        val target: Any
) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (action) {
            0 -> {
                try {
                    (target as CameraFragment).pickImageLauncher.launch(
                            PickVisualMediaRequest(PickVisualMedia.ImageOnly)
                    )
                } catch (err: ActivityNotFoundException) {
                    (target as CameraFragment).showResourceToast(
                            R.string.activity_not_found, true
                    )
                    err.printStackTrace()
                }
            }
            1 -> (target as FeedbackDialog).setLoading(false)
            else -> {
                arg as Throwable
                val viewModel = target as LoginViewModel
                // HTTP failures become an error resource carrying the parsed error. Any other
                // failure shows its message, which may be null, as a toast event.
                if (arg is HttpException) {
                    viewModel.loginState.onNext(
                            Resource.Error(
                                    arg,
                                    arg.httpError()
                            )
                    )
                } else {
                    viewModel.events.onNext(
                            LoginEvent.ShowToast(arg.message)
                    )
                }
                if (arg.shouldReport) {
                    FirebaseCrashlytics.getInstance()
                            .recordException(arg)
                }
            }
        }
    }
}
