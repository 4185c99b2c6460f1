/*
 * A registry of GroupMember listeners that is itself a listener and relays member changes to every
 * entry.
 */
package app.group.listeners

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.GroupMember

class GroupMemberListeners :
    ObserverRegistry<GroupMember, GroupMemberListener>(),
    GroupMemberListener {

    /**
     * The uid, even when null, goes unchanged to every entry's value. Entries are not filtered by
     * uid.
     */
    override fun notifyMemberChanged(uid: String?) {
        for (entry in observers) {
            val groupMemberListener = entry.value
            groupMemberListener.notifyMemberChanged(uid)
        }
    }
}
