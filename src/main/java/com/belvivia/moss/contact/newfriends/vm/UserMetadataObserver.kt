/*
 * Refreshes the view model's MOSS friend-request list only when user metadata is updated, and
 * ignores inserts, deletes and contact-item callbacks.
 */
package com.belvivia.moss.contact.newfriends.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import contactsync.ContactListener

class UserMetadataObserver(val vm: FriendTabVM): ContactListener {
    override fun onInserted(item: UserMetadata) {
    }

    override fun onUpdated(item: UserMetadata) {
        vm.updateMossNewFriend()
    }

    override fun onDeleted(item: UserMetadata) {
    }

    override fun onContactItem(dto: ContactItemDto) {
    }
}
