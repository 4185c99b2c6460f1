/*
 * Reloads the contact list when a stored relationship is updated. Inserts and deletes are ignored
 * and trigger no refresh.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

class ContactRelationshipListener(
    private val viewModel: ContactListVM
) : ContactRelationshipStore {
    override fun onInserted(item: ContactRelationship) {
    }

    override fun onDeleted(item: ContactRelationship) {
    }

    override fun onUpdated(item: ContactRelationship) {
        viewModel.refresh()
    }
}
