/*
 * Dispatches on action: 0 toggles the flash of a CameraFragment target, and any other value
 * records the initial-login event in a LoginViewModel's settings by copying the set, adding the
 * value and assigning the copy back. A target of the wrong type for the action throws
 * ClassCastException.
 */
package app.scanner

import io.reactivex.rxjava3.functions.Consumer
import app.login.LoginViewModel
import app.events.EventType

class ActionConsumer(
        val action: Int,
        val target: Any
) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (action) {
            0 -> (target as CameraFragment).toggleFlash()
            else -> {
                (target as LoginViewModel).settings.let { settings ->
                    settings.sentEvents = settings.sentEvents.toMutableSet().also {
                        it.add(
                                EventType.INITIAL_LOGIN.value
                        )
                    }
                }
            }
        }
    }
}
