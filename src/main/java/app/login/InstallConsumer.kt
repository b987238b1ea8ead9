package app.login

import app.analytics.TrackedEvent
import com.prireren.snip.api.model.response.MessageResponse

class InstallConsumer(
    private val viewModel: LoginViewModel
): a8.d_2<MessageResponse> {

    override fun accept(t: MessageResponse) {
        val settings = viewModel.settings
        val trackedEvents = settings.trackedEvents
        // The set is assigned back after the add so the property's setter runs with it.
        trackedEvents.add(TrackedEvent.INSTALL.key)
        settings.trackedEvents = trackedEvents
    }
}
