/*
 * Has the shape that RxJava's doOnSubscribe expects. The Disposable of the new subscription goes
 * unused, and the email saved is the one fixed at construction.
 */
package app.login

import app.photos.Resource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoginLoadingConsumer(private val viewModel: LoginViewModel, private val email: String): Consumer<Disposable> {
    /**
     * Stores the email, then marks the login state as Loading.
     */
    override fun accept(t: Disposable) {
        viewModel.settings.email = email
        viewModel.loginState.onNext(Resource.Loading)
    }
}
