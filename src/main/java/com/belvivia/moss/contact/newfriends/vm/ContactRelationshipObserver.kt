package com.belvivia.moss.contact.newfriends.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

/**
 * Every relationship event, start, stop or refresh, rebuilds the Moss new-friend list the same
 * way.
 */
class ContactRelationshipObserver(val vm: FriendTabVM): ContactRelationshipStore<ContactRelationship> {
    override fun onStart(data: ContactRelationship) {
        vm.updateMossNewFriend()
    }

    override fun onStop(data: ContactRelationship) {
        vm.updateMossNewFriend()
    }

    override fun onRefresh(data: ContactRelationship) {
        vm.updateMossNewFriend()
    }
}
