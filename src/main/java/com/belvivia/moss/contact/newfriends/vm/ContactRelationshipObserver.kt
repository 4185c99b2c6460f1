/*
 * Forwards every insert, delete and update of a contact relationship to the view model, which then
 * re-subscribes and rebuilds its MOSS friend-request list.
 */
package com.belvivia.moss.contact.newfriends.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

class ContactRelationshipObserver(val vm: FriendTabVM): ContactRelationshipStore {
    override fun onInserted(item: ContactRelationship) {
        vm.updateMossNewFriend()
    }

    override fun onDeleted(item: ContactRelationship) {
        vm.updateMossNewFriend()
    }

    override fun onUpdated(item: ContactRelationship) {
        vm.updateMossNewFriend()
    }
}
