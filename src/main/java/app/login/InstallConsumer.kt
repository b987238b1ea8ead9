/*
 * On a MessageResponse, records the install event as sent in the view model's settings.
 */
package app.login

import app.events.EventType
import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer

class InstallConsumer(
    private val viewModel: LoginViewModel
): Consumer<MessageResponse> {

    override fun accept(t: MessageResponse) {
        val settings = viewModel.settings
        // Edits a copy, then reassigns it so the settings setter receives the new set.
        val trackedEvents = settings.sentEvents.toMutableSet()
        trackedEvents.add(EventType.INSTALL.value)
        settings.sentEvents = trackedEvents
    }
}
