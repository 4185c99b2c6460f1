/*
 * Reloads the owner's group list only when a group's metadata is updated; insertions and deletions
 * trigger nothing.
 */
package com.belvivia.moss.contact.group.vm

import app.group.listeners.GroupMetadataListener
import com.belvivia.moss.sdk.model.schema.GroupMetadata

class GroupMetadataCallback(
    private val owner: GroupListViewModel
) : GroupMetadataListener {
    override fun onInserted(item: GroupMetadata) {
    }

    override fun onUpdated(item: GroupMetadata) {
        owner.loadGroups()
    }

    override fun onDeleted(item: GroupMetadata) {
    }
}
