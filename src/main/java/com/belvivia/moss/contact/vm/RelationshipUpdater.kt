package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

/**
 * Observes [com.belvivia.moss.sdk.model.schema.ContactRelationship] changes
 * and notifies [handler] via [ProfileVM.handleRelationshipData].
 */
internal class RelationshipUpdater(
    private val handler: ProfileVM,
    private val contactKey: String,
) : ContactRelationshipStore<ContactRelationship> {
    /**
     * Every change kind, including delete, is passed on unfiltered with the stored contactKey; the
     * handler decides whether it concerns that contact.
     */
    override fun onInsert(data: ContactRelationship) {
        handler.handleRelationshipData(data, contactKey)
    }

    override fun onUpdate(data: ContactRelationship) {
        handler.handleRelationshipData(data, contactKey)
    }

    override fun onDelete(data: ContactRelationship) {
        handler.handleRelationshipData(data, contactKey)
    }
}
