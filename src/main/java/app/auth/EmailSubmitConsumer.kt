/*
 * Handles a login email submission from LoginFragment: it hides the old message, validates the
 * input, and requests a login email only for a valid address, observing the result on the main
 * thread.
 */
package app.auth

import android.view.View
import com.prireren.snip.api.model.request.EmailRequest
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EmailSubmitConsumer(private val fragment : LoginFragment) : Consumer<Unit> { override fun accept(it : Unit) {
            fragment.binding.messageText.visibility = View.INVISIBLE
            val email = fragment.binding.emailInput.text.toString()
            if (fragment.validateEmail(email)) {
                val viewModel = fragment.viewModel
                viewModel.passwordRepository.sendLoginEmail(EmailRequest(fragment.binding.emailInput.text.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ErrorMessageHandler(viewModel))
                .subscribe(EmptyMessageConsumer(viewModel), ErrorPrinter).addTo(viewModel.disposables)
            }
    } }
