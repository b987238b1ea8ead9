/*
 * Holds restored state and a component registry for a lifecycle owner, and tracks whether
 * restoring is currently allowed. attach must run exactly once while the owner is still
 * INITIALIZED. It calls performAttach on the registry owner and registers an observer. That
 * observer turns canRestore on at ON_START and off at ON_STOP.
 */
package app.state

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.drawing.RegistryAttacher
import app.registry.ComponentRegistry

class SavedStateRestarter internal constructor(
    private val owner: LifecycleOwner,
    private val registryOwner: RegistryAttacher
) {
    var restoredState: Bundle? = null
    private var attached = false
    private var restored = false
    val components = ComponentRegistry()
    private val providers = LinkedHashMap<String, Any>()
    /**
     * Starts true, so restoring is allowed before the first ON_START.
     */
    var canRestore = true

    /**
     * Restarter should be attached during owner's initialization.
     */
    fun attach() {
        // Both checks throw IllegalStateException, so a late or repeated attach fails before
        // anything is registered.
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during "+
                "owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        registryOwner.performAttach()
        owner.lifecycle.addObserver(
            RestoreObserver(
                this
            )
        )
        attached = true
    }

    /**
     * Reacts only to ON_START and ON_STOP; every other event leaves canRestore unchanged.
     */
    private class RestoreObserver(val restarter: SavedStateRestarter) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event === Lifecycle.Event.ON_START) {
                restarter.canRestore = true
            } else if (event === Lifecycle.Event.ON_STOP) {
                restarter.canRestore = false
            }
        }
    }
}
