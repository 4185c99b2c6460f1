/*
 * Reloads the profile view model whenever metadata for the watched group is inserted or updated;
 * metadata for other groups is ignored.
 */
package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.model.schema.GroupMetadata
import app.group.listeners.GroupMetadataListener

class GroupListener(
    private val groupId: String, private val viewModel: ConversationProfileVM
) : GroupMetadataListener {

    override fun onInserted(metadata: GroupMetadata) {
        if (metadata.id == groupId) {
            // The group id is passed where load expects a room id.
            viewModel.load(groupId)
        }
    }


    override fun onUpdated(metadata: GroupMetadata) {
        if (metadata.id == groupId) {
            viewModel.load(groupId)
        }
    }

    /**
     * Delete events are ignored; only insert and update cause a reload.
     */
    override fun onDeleted(metadata: GroupMetadata) {
    }
}
