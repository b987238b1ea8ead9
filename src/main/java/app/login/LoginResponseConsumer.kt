package app.login

import app.events.EventType
import app.photos.Resource
import app.scanner.ActionConsumer
import com.prireren.snip.api.model.request.EventRequest
import com.prireren.snip.api.model.response.LoginResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

class LoginResponseConsumer(val viewModel: LoginViewModel,
                            val email: String) : Consumer<LoginResponse> {

    override fun accept(resp: LoginResponse) {
        // The token is stored only when no MFA step follows
        viewModel.settings.token = if (resp.mfaMethod.isEmpty()) resp.token else ""

        // The token is written before state and event are emitted, so observers reading settings
        // see the new value.
        viewModel.loginState.onNext(Resource.Success(resp))
        viewModel.events.onNext(LoginEvent.SuccessLogin(resp.mfaMethod, resp.token))

        // Sent only while sentEvents lacks INITIAL_LOGIN. The version comes from the view model,
        // while the metadata uses the email given to this consumer.
        if (!viewModel.settings.sentEvents.contains(EventType.INITIAL_LOGIN.value)) {
            EventRequest(
                name = EventType.INITIAL_LOGIN.value,
                appId = viewModel.settings.installId,
                version = viewModel.versionName,
                metadata = EventRequest.Metadata(email)
            ).let { request ->
                viewModel.eventApiLazy.value.sendEvent(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ActionConsumer(1, viewModel),
                        ThrowableLogger,
                        Functions.EMPTY_ACTION
                    )
            }
        }
    }
}
