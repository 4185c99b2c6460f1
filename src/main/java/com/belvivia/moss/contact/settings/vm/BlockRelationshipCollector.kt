/*
 * Turns each relationship value read for one contact into a published block change. For an
 * existing record it keeps the state, text and deletion fields, replaces the blocked flag and
 * time, publishes the result through NostrClient and updates the local extra info. If there is no
 * record, or that update returns null, it publishes a fresh relationship instead. Each emission
 * then reports to analytics when the service lookup finds a reporter, and applies the extra info
 * flags again.
 */
package com.belvivia.moss.contact.settings.vm

import com.belvivia.moss.base.manager.updateUserExtraInfo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import analytics.AnalyticsReporter

internal class BlockRelationshipCollector(
    private val scope: CoroutineScope,
    private val pubkey: String,
    private val blocked: Boolean,
) : FlowCollector<ContactRelationship?> {
    override suspend fun emit(value: ContactRelationship?) {
        val existing = value
        var updated = false
        if (existing != null) {
            val relationship = RelationShip(existing.state ?: "", existing.text ?: "")
            relationship.stateTime = existing.stateTime
            relationship.deleted = existing.deleted
            relationship.deletedTime = existing.deletedTime
            relationship.blocked = this.blocked
            // Blocking stamps the current server time, and unblocking writes 0, so an unblock
            // clears the stamp.
            relationship.blockedTime =
                if (this.blocked) MossSdk.serverTime() else 0L
            NostrClient.updateFriendShip(this.pubkey, relationship)
            updated = updateUserExtraInfo(
                this.pubkey,
                BlockFlagAction(this.blocked, 0),
            ) != null
        }
        // Publish a fresh relationship when none exists or the local extra info was not updated.
        if (!updated) {
            // The fallback starts with empty state and text and a stateTime of now, so it carries
            // only the block fields.
            val fallback = RelationShip("", "")
            fallback.stateTime = MossSdk.serverTime()
            fallback.deleted = false
            fallback.deletedTime = 0L
            fallback.blocked = this.blocked
            fallback.blockedTime =
                if (this.blocked) MossSdk.serverTime() else 0L
            NostrClient.updateFriendShip(this.pubkey, fallback)
        }
        service<AnalyticsReporter>()?.reportBlockRelationship(
            this.pubkey,
            MossSdk.serverTime(),
        )
        updateUserExtraInfo(
            this.pubkey,
            BlockFlagAction(this.blocked, 1),
        )
    }
}
