/*
 * Holds login state in processors and, when created, reports the install event unless sentEvents
 * already records it. Consumers such as LoginErrorHandler, LoginResponseConsumer and
 * MessageResponseConsumer write into these processors, and screens subscribe to them.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.api.EventApi
import app.session.SessionRepository
import app.events.EventType
import app.photos.Resource
import com.prireren.snip.api.model.request.EventRequest
import com.prireren.snip.api.model.response.LoginResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * versionName is sent as the version of every event this model sends.
 */
class LoginViewModel(
    val versionName: String,
    val userApiLazy: Lazy<ApiService>,
    val eventApiLazy: Lazy<EventApi>,
    val settings: SessionRepository
) : ViewModel() {

    /**
     * A BehaviorProcessor replays its latest item to each new subscriber, so a late subscriber
     * still sees the last event.
     */
    val events = BehaviorProcessor.create<LoginEvent>()
    /**
     * Returns the same processor as events, not a copy.
     */
    val eventsLive get() = events
    val loginState = BehaviorProcessor.create<Resource<LoginResponse>>()
    val errorState = BehaviorProcessor.create<Resource<String>>()
    val disposables = CompositeDisposable()

    init {
        // When INSTALL is missing from sentEvents, reading eventApiLazy.value creates the event
        // API during construction. The subscription joins disposables, so onCleared ends it.
        if (!settings.sentEvents.contains(EventType.INSTALL.value)) {
            EventRequest(
                name = EventType.INSTALL.value,
                appId = settings.installId,
                version = versionName,
            ).let { request ->
                eventApiLazy.value.sendEvent(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        InstallConsumer(this),
                        ExceptionLogger,
                        Functions.EMPTY_ACTION
                    ).let { disposables.add(it) }
            }
        }
    }

    override fun onCleared() = disposables.dispose()
}
