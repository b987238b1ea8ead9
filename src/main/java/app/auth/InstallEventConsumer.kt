/*
 * Casts the response to MessageResponse, then records INSTALL's name in completedEvents. It
 * reassigns the property so its setter is invoked, not only the returned collection mutated.
 */
package app.auth

import com.prireren.snip.api.model.response.MessageResponse
import events.EventType.INSTALL
import io.reactivex.rxjava3.functions.Consumer

class InstallEventConsumer<T>(private val viewModel: AuthViewModel) : Consumer<T> {
    override fun accept(response: T) {
        response as MessageResponse

        viewModel.preferences.run {
            completedEvents = completedEvents.apply {
                add(INSTALL.eventName)
            }
        }
    }

}
