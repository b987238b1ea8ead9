/*
 * Casts the response to MessageResponse, then adds INITIAL_LOGIN's name to completedEvents. The
 * set is assigned back through the property so its setter runs, rather than only changing the
 * collection it returned.
 */
package app.auth

import com.prireren.snip.api.model.response.MessageResponse
import events.EventType.INITIAL_LOGIN
import io.reactivex.rxjava3.functions.Consumer

class InitialLoginSuccessConsumer<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(response: T) {
        response as MessageResponse
        viewModel.preferences.run {
            completedEvents = completedEvents.apply {
                add(INITIAL_LOGIN.eventName)
            }
        }

    }

}
