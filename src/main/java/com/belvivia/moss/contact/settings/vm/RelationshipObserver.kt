/*
 * Forwards every insert, update and delete of a contact relationship to ProfileSettingsVM.change,
 * along with the pubkey this observer was built for, so the view model can ignore changes to other
 * contacts.
 */
package com.belvivia.moss.contact.settings.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore

internal class RelationshipObserver(
    private val vm: ProfileSettingsVM,
    private val pubkey: String
) : ContactRelationshipStore {
    override fun onUpdated(item: ContactRelationship) {
        vm.change(pubkey, item)
    }

    override fun onInserted(item: ContactRelationship) {
        vm.change(pubkey, item)
    }

    override fun onDeleted(item: ContactRelationship) {
        vm.change(pubkey, item)
    }
}
