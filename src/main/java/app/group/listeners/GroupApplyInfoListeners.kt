/*
 * A registry of GroupApplyInfo listeners that is itself a listener, so it can stand in for one.
 */
package app.group.listeners

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo

class GroupApplyInfoListeners :
    ObserverRegistry<GroupApplyInfo, GroupApplyInfoListener>(),
    GroupApplyInfoListener
