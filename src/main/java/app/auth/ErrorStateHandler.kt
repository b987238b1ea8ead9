/*
 * Maps a UiResult onto LoginFragment. Errors show a network message when offline and the
 * throwable's own message otherwise; success hides the resend layout and shows a toast; other
 * states are ignored.
 */
package app.auth

import android.view.View
import com.prireren.snip.R
import view.LinkUtils
import app.pdf.UiResult
import fragment.showToastRes

class ErrorStateHandler(private val owner: LoginFragment) : (UiResult<*>) -> Unit { override fun invoke(result: UiResult<*>) {
        result.apply {
            when (this) {
                is UiResult.ErrorResult -> {
                    if (!LinkUtils.isNetworkAvailable(owner.requireContext())) {
                        owner.showStatus(owner.getString(R.string.network_error))
                    } else {
                        // A throwable with a null message leaves the status view unchanged.
                        throwable.message?.let(owner::showStatus)
                    }
                }
                is UiResult.SuccessResult -> {
                    owner.binding.resendEmailLayout.visibility = View.GONE
                    owner.showToastRes(R.string.check_email_msg, true)
                }
                else -> {

                }
            }
        }
    } }
