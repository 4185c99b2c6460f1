/*
 * Serves as a flow collector for a stored-relationship lookup. Each emitted value is checked, and
 * only a null result leads to a write, so collecting a flow that yields an existing row changes
 * nothing.
 */
package com.belvivia.moss.base.manager

import app.repo.ContactRelationshipRepository
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import kotlinx.coroutines.flow.FlowCollector

/** Stores the account's accepted relationship with itself when none is stored yet. */
class FriendRelationshipInitializer(
    private val user: User
) : FlowCollector<ContactRelationship?> {
    override suspend fun emit(value: ContactRelationship?) {
        // A stored self-relationship of any type or state is left untouched. Only a missing row is
        // created.
        if (value != null) return
        val relationship = ContactRelationship().apply {
            sourceKey = user.pubkey
            targetKey = user.pubkey
            type = FriendType.MOSS.value
            state = RelationShipState.ACCEPT.value
            // The timestamp comes from server time rather than the device clock.
            stateTime = MossSdk.serverTime()
        }
        ContactRelationshipRepository.saveRelationship(relationship, user.pubkey)
    }
}
