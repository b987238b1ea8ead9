/*
 * Maps login UiResults onto LoginFragment. Loading toggles the loading state, success finishes the
 * current activity and starts MainActivity, and an error either reveals the resend-email layout or
 * shows the error's message.
 */
package app.auth

import android.content.Intent
import android.view.View
import com.prireren.snip.ui.MainActivity
import retrofit2.HttpException
import app.pdf.UiResult

class LoginStateHandler(private val owner: LoginFragment) : (UiResult<*>) -> Unit { override fun invoke(result: UiResult<*>) {
        result.apply {
            when (this) {
                is UiResult.LoadingResult -> {
                    owner.setLoading(true)
                }
                is UiResult.SuccessResult<*> -> {
                    owner.setLoading(false)
                    owner.activity?.finish()
                    Intent(owner.activity, MainActivity::class.java).apply {
                        putExtra("progressType", 2)
                    }.also(owner::startActivity)
                }
                is UiResult.ErrorResult -> {
                    val throwable = throwable
                    owner.setLoading(false)
                    // A 403 HTTP response reveals the resend-email layout instead of a status
                    // message; any other error shows its message, if it has one.
                    if (throwable is HttpException && throwable.code() == 403) {
                        owner.binding.resendEmailLayout.visibility = View.VISIBLE
                    } else throwable.message?.let(owner::showStatus)
                }
            }
        }
    } }
