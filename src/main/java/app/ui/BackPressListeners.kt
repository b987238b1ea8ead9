/*
 * Lets components add and remove consumers of BackPressData events.
 */
package app.ui

import androidx.core.util.Consumer

interface BackPressListeners {
    fun addBackListener(listener: Consumer<BackPressData>)
    fun removeBackListener(listener: Consumer<BackPressData>)
}
