/*
 * Turns each Resource from the view model's errorState stream into login screen feedback;
 * Resources that are neither Error nor Success, such as Loading, change nothing.
 */
package app.login

import android.view.View
import app.photos.Resource
import app.ui.util.setTextOrHide
import app.ui.util.setTextResource
import app.ui.util.showResourceToast
import app.util.NetworkUtils
import com.prireren.snip.R
import io.reactivex.rxjava3.functions.Consumer

class EmailSentConsumer(
    private val fragment: LoginFragment
) : Consumer<Resource<*>> {
    override fun accept(result: Resource<*>) {
        if (result is Resource.Error) {
            // Connectivity is checked before the message, so an offline failure shows the fixed
            // not-connected string.
            if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                fragment.binding.statusMessageView.setTextResource(R.string.not_connected_internet)
            } else {
                fragment.binding.statusMessageView.setTextOrHide(result.message)
            }
        } else if (result is Resource.Success) {
            // Hides the verification panel that LoginResultConsumer shows on a 403.
            fragment.binding.emailVerifyLayout.visibility = View.GONE
            fragment.showResourceToast(R.string.email_sent, true)
        }
    }
}
