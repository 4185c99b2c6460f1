/*
 * An observer of GroupMember values with a change signal keyed by a nullable uid.
 */
package app.group.listeners

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.GroupMember

interface GroupMemberListener : Observer<GroupMember> {
    fun notifyMemberChanged(uid:String?)
}
