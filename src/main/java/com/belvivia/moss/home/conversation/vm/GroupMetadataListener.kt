package com.belvivia.moss.home.conversation.vm

import app.listener.DataListener
import com.belvivia.moss.sdk.model.schema.GroupMetadata

class GroupMetadataListener constructor(

    private val viewModel: ConversationViewModel,

    private val groupId: String

) : DataListener<GroupMetadata> {

    override fun onStart(data: GroupMetadata) {

        // Events for other groups are ignored, so only this conversation's group can trigger
        // polling.
        if (data.id == groupId) {

            // Both start and stop restart polling with the same 200 ms argument.
            viewModel.startPolling(200L)

        }

    }

    override fun onStop(data: GroupMetadata) {

        if (data.id == groupId) {

            viewModel.startPolling(200L)

        }

    }

    override fun onRefresh(data: GroupMetadata) {

    }

}
