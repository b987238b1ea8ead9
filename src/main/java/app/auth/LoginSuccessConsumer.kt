/*
 * Handles a LoginResponse. It passes the response message as a success result to toastLiveData's j
 * and stores the token and login email in preferences. When INITIAL_LOGIN is not yet in
 * completedEvents, it also sends that event through eventApi, observed on the main thread.
 */
package app.auth

import com.prireren.snip.api.model.request.EventRequest
import com.prireren.snip.api.model.response.LoginResponse
import events.EventType.INITIAL_LOGIN
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import app.pdf.UiResult

class LoginSuccessConsumer<T>(private val viewModel: AuthViewModel,
                              private val email: String) : Consumer<T> {
    override fun accept(login: T) {
        login as LoginResponse
        viewModel.run {
            toastLiveData.j(UiResult.SuccessResult(login.message))
            preferences.run {
                saveToken(login.token)
                // The label is needed because inside run, email refers to preferences.email, which
                // shadows the constructor's email.
                this.email = this@LoginSuccessConsumer.email
                // InitialLoginSuccessConsumer records the name only after the request succeeds; a
                // failure is just printed, so the next login sends the event again.
                if (!completedEvents.contains(INITIAL_LOGIN.eventName)) {
                    eventApi.sendEvent(
                        EventRequest(
                            name = INITIAL_LOGIN.eventName,
                            appId = sessionId,
                            version = versionName,
                            metadata = EventRequest.Metadata(this@LoginSuccessConsumer.email)
                        )
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InitialLoginSuccessConsumer(viewModel), LoginErrorConsumer)
                }
            }
        }
    }

}
