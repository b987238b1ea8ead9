/*
 * Routes login failures. HTTP errors go to errorState as an error resource carrying the parsed
 * HTTP error. Any other throwable becomes a toast event with its message, which may be null.
 */
package app.login

import app.photos.Resource
import app.network.httpError
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class LoginErrorHandler(val viewModel: LoginViewModel) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        if (t is HttpException) {
            viewModel.errorState.onNext(Resource.Error(t, t.httpError()))
        } else {
            viewModel.events.onNext(LoginEvent.ShowToast(t.message))
        }
    }
}
