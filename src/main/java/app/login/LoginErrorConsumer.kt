package app.login

import androidx.lifecycle.t_2
import retrofit2.HttpException

class LoginErrorConsumer(private val viewModel: LoginViewModel2): a8.d_2<Throwable> {
    override fun accept(error: Throwable) {
        if (t_2.j(error)) {
            k4.c_2.a().b(error)
        }
        // HTTP errors get their text from t_2.m; others may yield a null message.
        val message = if (error is HttpException) t_2.m(error) else error.message
        viewModel.eventSubject.l(LoginViewModel2.Event.ShowToast(message))
    }

}
