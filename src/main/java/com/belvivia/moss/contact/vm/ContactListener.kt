/*
 * Reacts to contact table callbacks for the current fragment's selectAction: a deletion only
 * reloads headers, while an insert or update calls reloadContacts with 200 as its first argument.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.schema.Contact
import ta.ContactDao

class ContactListener(
    private val viewModel: ContactListVM,
    private val fragment: ContactListFragment,
) : ContactDao{
    override fun onDeleted(item: Contact) {
        viewModel.loadHeaders(fragment.selectAction)
    }

    override fun onUpdated(item: Contact) {
        viewModel.reloadContacts(200, fragment.selectAction)
    }

    override fun onInserted(item: Contact) {
        viewModel.reloadContacts(200, fragment.selectAction)
    }
}
