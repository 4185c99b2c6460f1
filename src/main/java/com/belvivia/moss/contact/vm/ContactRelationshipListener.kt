package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

class ContactRelationshipListener(
    private val viewModel: ContactListVM
) : ContactRelationshipStore<ContactRelationship> {
    /**
     * Only changes to a relationship trigger a reload; additions and removals are ignored here.
     */
    override fun onAdded(data: ContactRelationship) {
    }

    override fun onRemoved(data: ContactRelationship) {
    }

    override fun onChanged(data: ContactRelationship) {
        viewModel.refresh()
    }
}
