package app.login

import app.photos.Resource
import androidx.lifecycle.t_2
import retrofit2.HttpException

class LoginErrorHandler(val viewModel: LoginViewModel) : a8.d_2<Throwable> {

    override fun accept(t: Throwable) {
        val v = viewModel
        // HTTP failures go to errorState. Any other error becomes a toast whose message may be
        // null.
        if (t is HttpException) {
            v.errorState.l(Resource.ErrorState(1, t_2.m(t), null))
        } else {
            v.events.l(LoginEvent.ShowToast(t.message))
        }
    }
}
