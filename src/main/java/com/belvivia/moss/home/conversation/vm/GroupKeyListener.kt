/*
 * Keeps the conversation view model's groupKey current for one group: direct updates are filtered
 * by group id, while change notices reload it from GroupKeyRepo.
 */
package com.belvivia.moss.home.conversation.vm

import app.group.listeners.GroupKeyListener as GroupKeyObserver
import app.repo.GroupKeyRepo
import com.belvivia.moss.sdk.model.schema.GroupKey

class GroupKeyListener constructor(

    private val viewModel: ConversationViewModel,

    private val groupId: String

) : GroupKeyObserver {

    override fun onUpdated(item: GroupKey) {
        val data = item

        if (data.id == groupId) {

            viewModel.groupKey = data

        }

    }

    override fun notifyChanged() {

        // Unlike onUpdated there is no id check, so any change notice re-reads this group's key.
        viewModel.groupKey = GroupKeyRepo.queryGroupKey(groupId)

    }

}
