package com.belvivia.moss.contact.newfriends.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import db.ContactListener

/**
 * Only metadata changes trigger a rebuild of the Moss new-friend list; additions, removals and
 * contact items are ignored.
 */
class UserMetadataObserver(val vm: FriendTabVM): ContactListener<UserMetadata> {
    override fun onAdded(data: UserMetadata) {
    }

    override fun onChanged(data: UserMetadata) {
        vm.updateMossNewFriend()
    }

    override fun onRemoved(data: UserMetadata) {
    }

    override fun onContactItem(contactItemDto: ContactItemDto) {
    }
}
