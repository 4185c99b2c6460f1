package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import db.UserMetadataListener

/**
 * Forwards metadata updates and deletes for one contact key to the profile view model; inserts and
 * item changes are ignored.
 */
internal class UserMetadataObserver(
    private val handler: ProfileVM,
    private val contactKey: String,
) : UserMetadataListener<UserMetadata> {
    override fun onInsert(data: UserMetadata) = Unit

    override fun onUpdate(data: UserMetadata) {
        handler.handleMetadataUpdated(data, contactKey)
    }

    override fun onItemChanged(item: ContactItemDto?) = Unit

    override fun onDelete(data: UserMetadata) {
        handler.handleMetadataUpdated(data, contactKey)
    }
}
