package app.login

import app.photos.Resource

class ClearEmailConsumer(private val viewModel: LoginViewModel, private val email: String): a8.d_2<y7.b_2> {
    /**
     * Stores the email, then marks the login state as Loading.
     */
    override fun accept(t: y7.b_2) {
        viewModel.settings.email = email
        viewModel.loginState.l(Resource.Loading)
    }
}
