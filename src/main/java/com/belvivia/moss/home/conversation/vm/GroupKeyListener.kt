package com.belvivia.moss.home.conversation.vm

import app.listener.DataObserver
import app.repo.GroupKeyRepo
import com.belvivia.moss.sdk.model.schema.GroupKey

class GroupKeyListener constructor(

    private val viewModel: ConversationViewModel,

    private val groupId: String

) : DataObserver<GroupKey> {

    override fun onStart(data: GroupKey) {

    }

    override fun onStop(data: GroupKey) {

    }

    override fun onRefresh(data: GroupKey) {

        // Refreshes for other groups are ignored.
        if (data.id == groupId) {

            viewModel.groupKey = data

        }

    }

    override fun notifyChanged() {

        // Any change reloads the key from the repository, which may replace a key set by
        // onRefresh.
        viewModel.groupKey = GroupKeyRepo.queryGroupKey(groupId)

    }

}
