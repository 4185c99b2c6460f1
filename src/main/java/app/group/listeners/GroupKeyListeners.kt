/*
 * A registry of GroupKey listeners that is itself a listener and relays notifyChanged to every
 * entry it holds.
 */
package app.group.listeners

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.GroupKey

class GroupKeyListeners :
    ObserverRegistry<GroupKey, GroupKeyListener>(),
    GroupKeyListener {
    // Listen for changes in the group key.

    override fun notifyChanged() {
        // Calls each entry's value in the order the inherited observers collection iterates. With
        // no entries the call does nothing.
        for (entry in observers) {
            val groupKeyListener = entry.value
            groupKeyListener.notifyChanged()
        }
    }

}
