/*
 * Reloads the profile view model on any insert, update, deletion or change notice for one group's
 * members. The exception is a deletion of the current user, where the screen leaves for the app
 * root instead.
 */
package com.belvivia.moss.home.conversation.profile.vm

import android.content.Intent
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.xiaojinzi.component.impl.Router
import app.group.listeners.GroupMemberListener

class MemberListener(
    private val groupId: String,
    private val viewModel: ConversationProfileVM,
    private val activity: ConversationProfileActivity
) : GroupMemberListener {

    override fun onDeleted(member: GroupMember) {
        // Each handler here compares member.id with the group id, so members of other groups are
        // ignored.
        if (member.id == groupId) {
            // When the current user is the member that was removed, the screen goes back to the app
            // root, clearing the activities above it, and finishes instead of reloading.
            if (member.pubkey == UserManager.getCurrentUser()?.pubkey) {
                Router.with(activity)
                    .host("app")
                    .path("/")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .forward { activity.finish() }
                // Skips the reload, since the screen is closing.
                return
            }
            viewModel.load(groupId)
        }
    }

    override fun onInserted(member: GroupMember) {
        if (member.id == groupId) {
            viewModel.load(groupId)
        }
    }

    override fun notifyMemberChanged(id: String?) {
        // A null id never matches the group id.
        if (id == groupId) {
            viewModel.load(groupId)
        }
    }

    override fun onUpdated(member: GroupMember) {
        if (member.id == groupId) {
            viewModel.load(groupId)
        }
    }
}
