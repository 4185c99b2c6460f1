/*
 * Reloads the contact list when the current user's own relationship row is updated. onUpdated
 * compares sourceKey with the logged-in pubkey and calls updateShowName with a 300 ms delay and
 * the fragment's selectAction. Inserts and deletes do nothing.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

internal class ContactRelationshipObserver(
    private val viewModel: ContactListVM,
    private val fragment: ContactListFragment,
) : ContactRelationshipStore {
    override fun onInserted(item: ContactRelationship) {
    }

    override fun onUpdated(item: ContactRelationship) {
        if (item.sourceKey == UserManager.getCurrentUser()?.pubkey) {
            viewModel.updateShowName(300, fragment.selectAction)
        }
    }

    override fun onDeleted(item: ContactRelationship) {
    }
}
