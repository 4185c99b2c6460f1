/*
 * Accepts a friend request: builds an ACCEPT relationship stamped with server time, keeps any
 * stored block flags, publishes it through NostrClient, then resolves the contact's alias and
 * remark; infoResult and confirmResult expose the inherited state and event channel.
 */
package com.belvivia.moss.contact.add.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.contact.vm.BaseContactApplyAndExternalInfoVM
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import kotlinx.coroutines.launch
import app.repo.ContactRelationshipRepository

class ConfirmFriendVM : BaseContactApplyAndExternalInfoVM() {

    val infoResult get() = resultState
    val confirmResult get() = eventChannel

    fun confirm(pubkey: String, alias: String, contractRemark: String) {
        viewModelScope.launch {
            val key = 1
            results[key] = false

            val relationShip = RelationShip(
                state = RelationShipState.ACCEPT.value,
                stateTime = MossSdk.serverTime,
            )
            val relationship =
                ContactRelationshipRepository.findRelationship(UserManager.getCurrentUser()?.pubkey, pubkey)
            // Copying blocked and blockedTime means accepting does not clear an existing block;
            // with no stored relationship the new one keeps its defaults.
            if (relationship != null) {
                relationShip.blocked = relationship.blocked
                relationShip.blockedTime = relationship.blockedTime
            }
            val update = NostrClient.updateFriendShip(pubkey, relationShip)
            val id = update.id
            val key2 = 2
            results[key2] = false
            // hasGroup=true is passed here, unlike the remark-only call in ApplyFriendVM.
            resolveContactId(pubkey, alias, contractRemark,hasGroup=true)
        }
    }
}
