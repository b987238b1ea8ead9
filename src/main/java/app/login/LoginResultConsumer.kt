/*
 * Reflects each login Resource on the screen: the login button shows a loading state only for
 * Loading, and an Error is shown in one of three ways.
 */
package app.login

import android.view.View
import app.photos.Resource
import app.ui.util.setLoadingState
import app.ui.util.setTextOrHide
import app.ui.util.showToast
import com.prireren.snip.R
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class LoginResultConsumer(private val fragment: LoginFragment) : Consumer<Resource<*>> {

    override fun accept(resource: Resource<*>) {
        fragment.binding.loginButton.setLoadingState(R.string.log_in, resource is Resource.Loading)
        if (resource is Resource.Error) with(resource) {
            // A 403 reveals the email verification panel instead of any message.
            if (exception is HttpException && exception.code() == 403) {
                fragment.binding.emailVerifyLayout.visibility = View.VISIBLE
            } else if (message.isNullOrEmpty()) {
                fragment.showToast(exception?.message)
            } else {
                fragment.binding.statusMessageView.setTextOrHide(message)
            }
        }
    }
}
