/*
 * Maps room events onto HomeVM refreshes. A deletion refreshes with zero delay, an update uses the
 * debounced refresh, and an insert does nothing.
 */
package com.belvivia.moss.home.vm

import com.belvivia.moss.sdk.model.schema.ConversationRoom
import app.conversation.ConversationRoomListener

class ConversationRoomObserver(private val homeVM: HomeVM) : ConversationRoomListener {
	override fun onInserted(data: ConversationRoom) {
	}

	override fun onDeleted(data: ConversationRoom) {
		homeVM.refreshAfter(0L)
	}

	override fun onUpdated(data: ConversationRoom) {
		homeVM.scheduleRefresh()
	}

}
