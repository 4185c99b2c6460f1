package com.belvivia.moss.home.vm

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import db.ContactListener

/**
 * Refreshes only for user metadata tied to a shown room.
 */
class UserMetadataObserver(private val homeVM: HomeVM) : ContactListener {
	override fun onStart(data: UserMetadata) {
	}

	override fun onStop(data: UserMetadata) {
		// Skips the refresh when no home room id matches the pubkey.
		if (homeVM.homeRooms.any { it.id == data.pubkey }) {
			homeVM.refreshAfter(200L)
		}
	}

	override fun onContact(dto: ContactItemDto?) {
	}

	override fun onRefresh(data: UserMetadata) {
	}

}
