/*
 * Refreshes HomeVM only when updated metadata's pubkey matches the id of a room in homeRooms. For
 * example, an update for an unlisted pubkey causes no refresh. Inserts, deletes and contact items
 * are ignored.
 */
package com.belvivia.moss.home.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import contactsync.ContactListener

class UserMetadataObserver(private val homeVM: HomeVM) : ContactListener {
	override fun onInserted(data: UserMetadata) {
	}

	override fun onUpdated(data: UserMetadata) {
		if (homeVM.homeRooms.any { it.id == data.pubkey }) {
			homeVM.refreshAfter(200L)
		}
	}

	override fun onContactItem(dto: ContactItemDto) {
	}

	override fun onDeleted(data: UserMetadata) {
	}

}
