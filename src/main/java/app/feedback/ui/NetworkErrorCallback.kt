/*
 * Rx error consumer for the feedback dialog that shows the internet error toast only for an
 * unknown-host failure while no network is available, and prints the stack trace for every error.
 */
package app.feedback.ui

import com.prireren.snip.R
import fragment.showToastRes
import io.reactivex.rxjava3.functions.Consumer
import view.LinkUtils
import java.net.UnknownHostException

class NetworkErrorCallback<T>(val fragment: FeedbackDialogFragment): Consumer<Throwable> {
    override fun accept(throwable: Throwable)  {
        if (throwable is UnknownHostException) {
            if (!LinkUtils.isNetworkAvailable(fragment.requireContext())) {
                showToastRes(R.string.internet_error, fragment, true)
            }
        }
        throwable.printStackTrace()
    }
}
