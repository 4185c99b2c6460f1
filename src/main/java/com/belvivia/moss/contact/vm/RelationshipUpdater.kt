/*
 * Forwards every relationship insert, update and delete alike, with the contactKey fixed at
 * construction. The handler gets no hint of which kind of change happened, and this class filters
 * nothing itself.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

/**
 * Observes [com.belvivia.moss.sdk.model.schema.ContactRelationship] changes
 * and notifies [handler] via [ProfileVM.notifyRelationshipChanged].
 */
internal class RelationshipUpdater(
    private val handler: ProfileVM,
    private val contactKey: String,
) : ContactRelationshipStore {
    override fun onInserted(item: ContactRelationship) {
        ProfileVM.notifyRelationshipChanged(handler, item, contactKey)
    }

    override fun onUpdated(item: ContactRelationship) {
        ProfileVM.notifyRelationshipChanged(handler, item, contactKey)
    }

    override fun onDeleted(item: ContactRelationship) {
        ProfileVM.notifyRelationshipChanged(handler, item, contactKey)
    }
}
