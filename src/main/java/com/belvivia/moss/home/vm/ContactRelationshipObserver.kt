/*
 * Passes contact-relationship changes to HomeVM. Only deletions trigger its debounced refresh;
 * inserts and updates do nothing.
 */
package com.belvivia.moss.home.vm

import app.contact3.ContactRelationshipStore
import com.belvivia.moss.sdk.model.schema.ContactRelationship

class ContactRelationshipObserver(private val homeVM: HomeVM) :
	ContactRelationshipStore {
	override fun onInserted(data: ContactRelationship) {
	}

	override fun onDeleted(data: ContactRelationship) {
		homeVM.scheduleRefresh()
	}

	override fun onUpdated(data: ContactRelationship) {
	}
}
