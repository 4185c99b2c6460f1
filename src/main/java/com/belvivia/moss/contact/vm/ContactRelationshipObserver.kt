package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

/**
 * Reloads contact names when a relationship owned by the current user changes.
 */
internal class ContactRelationshipObserver(
    private val viewModel: ContactListVM,
    private val fragment: ContactListFragment,
) : ContactRelationshipStore<ContactRelationship> {
    override fun onInsert(data: ContactRelationship) {
    }

    override fun onUpdate(data: ContactRelationship) {
        if (data.sourceKey == UserManager.getCurrentUser()?.pubkey) {
            // A 300 ms delay lets bursts of updates merge, as updateShowName cancels the pending
            // load.
            viewModel.updateShowName(300, fragment.selectAction)
        }
    }

    override fun onDelete(data: ContactRelationship) {
    }
}
