/*
 * Sends group metadata deletions and updates to HomeVM's debounced refresh. Inserted metadata
 * triggers no refresh.
 */
package com.belvivia.moss.home.vm

import app.group.listeners.GroupMetadataListener
import com.belvivia.moss.sdk.model.schema.GroupMetadata

class GroupMetadataObserver(private val homeVM: HomeVM) : GroupMetadataListener {
	override fun onInserted(data: GroupMetadata) {
	}

	override fun onDeleted(data: GroupMetadata) {
		homeVM.scheduleRefresh()
	}

	override fun onUpdated(data: GroupMetadata) {
		homeVM.scheduleRefresh()
	}

}
