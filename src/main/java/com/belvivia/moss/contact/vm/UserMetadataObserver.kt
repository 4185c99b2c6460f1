/*
 * Passes user metadata updates and deletions, with the contactKey fixed at construction, to
 * ProfileVM.notifyMetadataChanged. Inserts and contact item callbacks are ignored, so a newly
 * inserted row reaches the handler only once it is updated.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import contactsync.ContactListener

internal class UserMetadataObserver(
    private val handler: ProfileVM,
    private val contactKey: String,
) : ContactListener {
    override fun onInserted(item: UserMetadata) = Unit

    override fun onUpdated(item: UserMetadata) {
        ProfileVM.notifyMetadataChanged(handler, item, contactKey)
    }

    override fun onContactItem(dto: ContactItemDto) = Unit

    override fun onDeleted(item: UserMetadata) {
        ProfileVM.notifyMetadataChanged(handler, item, contactKey)
    }
}
