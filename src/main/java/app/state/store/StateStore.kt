/*
 * Keyed value store: putValue writes the map and pushes the value to any state or derived flow
 * registered under the same key.
 */
package app.state.store

import collections.MapCopies
import flow.MutableValue

class StateStore(initialState: Map<String, Any?>) {
    val values: LinkedHashMap<String, Any?> = MapCopies.toLinkedHashMap(initialState)
    val history: LinkedHashMap<String, Any?> = LinkedHashMap()
    val stateFlows: LinkedHashMap<String, Any?> = LinkedHashMap()
    val derivedFlows: LinkedHashMap<String, Any?> = LinkedHashMap()
    val scope: StateStoreHandle = StateStoreHandle(this)

    /**
     * Keys without a registered flow update only values; history is not touched here.
     */
    fun putValue(o: Any?, key: String) {
        values[key] = o
        (stateFlows[key] as MutableValue<Any?>?)?.setValue(o)
        (derivedFlows[key] as MutableValue<Any?>?)?.setValue(o)
    }

}
