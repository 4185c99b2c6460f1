/*
 * Marks the contact's relationship as deleted when a record exists. It copies the state, text and
 * block fields, stamps the deletion with server time, publishes the record, removes the local
 * contact and reports to analytics. A null value does nothing.
 */
package com.belvivia.moss.contact.settings.vm

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.RelationShip
import app.repo.ContactRepo
import app.repo.DatabaseExecutor
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.flow.FlowCollector
import analytics.AnalyticsReporter

internal class DeleteRelationshipCollector(
    private val viewModel: DeleteContactViewModel,
    private val pubkey: String,
) : FlowCollector<ContactRelationship?> {
    override suspend fun emit(value: ContactRelationship?) {
        val existing = value
        if (existing != null) {
            val relationship = RelationShip(existing.state ?: "", existing.text ?: "")
            relationship.stateTime = existing.stateTime
            relationship.deleted = true
            relationship.deletedTime = MossSdk.serverTime()
            relationship.blocked = existing.blocked
            relationship.blockedTime = existing.blockedTime
            // Remembered so the relay's OK for this event can finish the deletion.
            this.viewModel.pendingEventId =
                NostrClient.updateFriendShip(this.pubkey, relationship).id
            // The removal runs on the database executor rather than in the collecting coroutine,
            // so emit returns without waiting for it.
            DatabaseExecutor.executor.execute {
                ContactRepo.deleteContact(this.pubkey)
            }
            service<AnalyticsReporter>()?.reportDeleteRelationship(
                this.pubkey,
                MossSdk.serverTime(),
            )
        }
    }
}
