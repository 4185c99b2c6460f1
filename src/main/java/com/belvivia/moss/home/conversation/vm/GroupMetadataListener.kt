/*
 * Restarts the conversation view model's polling whenever metadata for the watched group is
 * inserted or updated; events for other group ids are ignored.
 */
package com.belvivia.moss.home.conversation.vm

import app.group.listeners.GroupMetadataListener as GroupMetadataObserver
import com.belvivia.moss.sdk.model.schema.GroupMetadata

class GroupMetadataListener constructor(

    private val viewModel: ConversationViewModel,

    private val groupId: String

) : GroupMetadataObserver {

    override fun onInserted(item: GroupMetadata) {
        val data = item

        if (data.id == groupId) {

            // Both insert and update restart polling with the same 200 ms argument.
            viewModel.startPolling(200L)

        }

    }

    override fun onUpdated(item: GroupMetadata) {
        val data = item

        // Same id filter as onInserted, so only the watched group's changes restart polling.
        if (data.id == groupId) {

            viewModel.startPolling(200L)

        }

    }


}
