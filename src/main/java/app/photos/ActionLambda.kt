package app.photos

import androidx.core.os.bundleOf
import app.action.MainSnipWebFragment
import app.action.WebErrorFragment
import app.ui.util.addFragmentToBackStack
import app.ui.util.showResourceToast
import app.util.NetworkUtils
import com.prireren.snip.R
import com.prireren.snip.api.model.response.MfaResponse
import verify.VerifyEvent
import verify.VerifyIdentityViewModel

/**
 * Shared callback where kind decides the branch and what target and value are cast to. A mismatched
 * pair throws ClassCastException. Any kind other than 0, 1 and 4 treats target as WebErrorFragment.
 */
class ActionLambda(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val receiver = target as PdfViewModel
                val error = value as Throwable
                receiver.event.onNext(PdfEvent.ToastError(error.message))
                error.printStackTrace()
            }
            1 -> {
                val receiver = target as ResultViewModel
                val text = value as String
                receiver.textState.postValue(text)
            }
            4 -> {
                val receiver = target as VerifyIdentityViewModel
                val response = value as MfaResponse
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
