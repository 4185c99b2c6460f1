package com.belvivia.moss.home.vm

import app.group.listeners.GroupMetadataListener
import com.belvivia.moss.sdk.model.schema.GroupMetadata

/**
 * Both stop and refresh events of group metadata schedule a debounced refresh.
 */
class GroupMetadataObserver(private val homeVM: HomeVM) : GroupMetadataListener {
	override fun onStart(data: GroupMetadata) {
	}

	override fun onStop(data: GroupMetadata) {
		homeVM.scheduleRefresh()
	}

	override fun onRefresh(data: GroupMetadata) {
		homeVM.scheduleRefresh()
	}

}
