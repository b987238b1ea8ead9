package app.login

import app.events.EventType
import com.prireren.snip.api.model.response.MessageResponse
import io.reactivex.rxjava3.functions.Consumer

class InstallConsumer(
    private val viewModel: LoginViewModel
): Consumer<MessageResponse> {

    override fun accept(t: MessageResponse) {
        val settings = viewModel.settings
        val trackedEvents = settings.sentEvents.toMutableSet()
        // The stored set is copied, added to and assigned back, so the property's setter stores it.
        trackedEvents.add(EventType.INSTALL.value)
        settings.sentEvents = trackedEvents
    }
}
