/*
 * Holds keyed values for saved-state restoration, copying the initial map in insertion order. Each
 * put also pushes the new value into any flow registered for that key in liveFlows or
 * mutableFlows. When the registry saves state, the provider turns the current values into a
 * Bundle.
 */
package app.state

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder(map: Map<String, Any?>) {
    val values: LinkedHashMap<String, Any?> = LinkedHashMap(map)

    val stateFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()

    val liveFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()

    val mutableFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()

    /** Saves the current values into the state bundle. */
    val provider: SavedStateRegistry.SavedStateProvider = SavedStateRegistry.SavedStateProvider {
        // Every value must be a type that a Bundle accepts, or bundleOf throws.
        bundleOf(*values.map { it.key to it.value }.toTypedArray())
    }

    fun put(value: Any?, key: String) {
        values.put(key, value)

        val flow = liveFlows.get(key)
        if (flow != null) {
            flow.value = value
        }

        val mutableFlow = mutableFlows.get(key)
        if (mutableFlow != null) {
            mutableFlow.value = value
        }
    }
}
