package com.belvivia.moss.home.vm

import com.belvivia.moss.sdk.model.schema.ConversationRoom
import room.ConversationRoomListener

/**
 * Room stops refresh immediately; room refreshes are debounced.
 */
class ConversationRoomObserver(private val homeVM: HomeVM) : ConversationRoomListener {
	override fun onStart(data: ConversationRoom) {
	}

	override fun onStop(data: ConversationRoom) {
		// Zero delay so the list updates right away.
		homeVM.refreshAfter(0L)
	}

	override fun onRefresh(data: ConversationRoom) {
		homeVM.scheduleRefresh()
	}

}
