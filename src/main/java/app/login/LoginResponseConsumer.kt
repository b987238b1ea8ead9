package app.login

import app.events.EventType
import app.photos.Resource
import app.scanner.ActionConsumer
import com.prireren.snip.api.model.request.EventRequest
import com.prireren.snip.api.model.response.LoginResponse

class LoginResponseConsumer<T : Any>(val viewModel: LoginViewModel,
                                     val email: String) : a8.d_2<T> {

    override fun accept(t: T) {
        val v = viewModel
        // Unchecked cast: any other response type throws ClassCastException.
        val resp = t as LoginResponse
        // The token is stored only when no MFA step follows
        v.settings.token = if (resp.mfaMethod.isEmpty()) resp.token else ""

        // The token is written before state and event are emitted, so observers reading settings
        // see the new value.
        v.loginState.l(Resource.Success(resp))
        v.events.l(LoginEvent.SuccessLogin(resp.mfaMethod, resp.token))

        // Sent only while sentEvents lacks INITIAL_LOGIN. The userId comes from the view model's
        // email, while the metadata uses the email given to this consumer.
        if (!v.settings.sentEvents.contains(EventType.INITIAL_LOGIN.value)) {
            EventRequest(
                type = EventType.INITIAL_LOGIN.value,
                uid = v.settings.uid,
                userId = v.email,
                metadata = EventRequest.Metadata(email)
            ).let { request ->
                v.eventApiLazy.value.sendEvent(request)
                    .a(w7.b_2.a())
                    .b(
                        ActionConsumer(1, v),
                        ThrowableLogger,
                        c8.a_2.c
                    )
            }
        }
    }
}
