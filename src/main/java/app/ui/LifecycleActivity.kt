/*
 * Gives a plain Activity its own Lifecycle and the androidx key-event dispatch path.
 * ReportFragment pushes lifecycle events into lifecycleRegistry. Key events pass through
 * KeyEventDispatcher, which calls back into superDispatchKeyEvent for the framework's default
 * handling.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

open class LifecycleActivity : Activity(), LifecycleOwner, KeyEventDispatcher.Component {

    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: LifecycleRegistry
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the headless fragment that reports this activity's lifecycle events to its
        // registry; it runs in onCreate so that later events reach observers.
        ReportFragment.injectIfNeededIn(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Set before super so that observers stop treating the activity as started before its
        // state is saved.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        // Unhandled-key listeners registered on views see the event first; normal dispatch runs
        // only if none of them consumes it.
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) true
        else KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) true else super.dispatchKeyShortcutEvent(event)
    }

    /**
     * Lets KeyEventDispatcher reach Activity's own dispatchKeyEvent without re-entering the
     * override above, which would recurse.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }
}
