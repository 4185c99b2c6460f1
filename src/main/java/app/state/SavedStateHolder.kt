package app.state

import androidx.navigation.fragment.u_2
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder(map: Map<String, Any?>) {
    val values: LinkedHashMap<String, Any?> = LinkedHashMap(map)

    val stateFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()

    val liveFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()

    val mutableFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = LinkedHashMap()

    val provider: u_2 = u_2(this, 2)

    fun put(value: Any?, key: String) {
        values.put(key, value)

        val flow = liveFlows.get(key)
        if (flow != null) {
            flow.value = value
        }

        val flow2 = mutableFlows.get(key)
        if (flow2 != null) {
            flow2.value = value
        }
    }
}
