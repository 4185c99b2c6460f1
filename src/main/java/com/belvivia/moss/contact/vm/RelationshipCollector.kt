/*
 * Publishes the relationship between the current user and a target to viewModel.relationshipState.
 * Every emission becomes UiState.Success: a null value is replaced by a new ContactRelationship
 * from currentUser.pubkey to targetPubkey in the APPLY state, so the screen never receives a
 * missing relationship.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import kotlinx.coroutines.flow.FlowCollector

class RelationshipCollector<T>(
    private val currentUser: User,
    private val targetPubkey: String,
    private val viewModel: ProfileVM,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var contactRelationship = value as ContactRelationship?
        if (contactRelationship == null) {
            contactRelationship = ContactRelationship()
            contactRelationship.sourceKey = currentUser.pubkey
            contactRelationship.targetKey = targetPubkey
            contactRelationship.state = RelationShipState.APPLY.value
        }
        viewModel.relationshipState.emit(UiState.Success(contactRelationship))
    }

}
