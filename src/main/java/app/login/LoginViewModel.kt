package app.login

import androidx.lifecycle.r0_2
import app.api.ApiService
import app.api.EventApi
import app.data.SessionRepository
import app.events.EventType
import app.photos.Resource
import com.prireren.snip.api.model.request.EventRequest
import com.prireren.snip.api.model.response.LoginResponse

/**
 * email is also used as the userId for every event this model sends.
 */
class LoginViewModel(
    val email: String,
    val userApiLazy: Lazy<ApiService>,
    val eventApiLazy: Lazy<EventApi>,
    val settings: SessionRepository
) : r0_2() {

    val events = r8.a_2<LoginEvent>()
    /**
     * Returns the same subject, not a copy.
     */
    val eventsLive get() = events
    val loginState = r8.a_2<Resource<LoginResponse>>()
    val errorState = r8.a_2<Resource<String>>()
    val disposables = y7.a_2()

    /**
     * INSTALL is sent only while sentEvents lacks it. The request starts as soon as the view model
     * is constructed, before any screen interaction.
     */
    init {
        if (!settings.sentEvents.contains(EventType.INSTALL.value)) {
            EventRequest(
                type = EventType.INSTALL.value,
                uid = settings.uid,
                userId = email,
            ).let { request ->
                eventApiLazy.value.sendEvent(request)
                    .a(w7.b_2.a())
                    .b(
                        InstallConsumer(this),
                        ExceptionLogger,
                        c8.a_2.c
                    )
            }
        }
    }

    override fun b() = disposables.e()
}
