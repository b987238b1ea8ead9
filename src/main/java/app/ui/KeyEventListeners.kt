/*
 * Lets components add and remove consumers that receive KeyEventData.
 */
package app.ui

import androidx.core.util.Consumer

interface KeyEventListeners {
    fun addListener(listener: Consumer<KeyEventData>)
    fun removeListener(listener: Consumer<KeyEventData>)
}
