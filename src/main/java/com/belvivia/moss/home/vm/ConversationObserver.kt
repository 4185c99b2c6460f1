/*
 * Turns conversation events into HomeVM list refreshes. A start always schedules a debounced
 * refresh. A stop or refresh acts only while deletedAt is null. Extras are ignored.
 */
package com.belvivia.moss.home.vm

import com.belvivia.moss.sdk.model.schema.Conversation
import conversation.ConversationListener

class ConversationObserver(private val homeVM: HomeVM) : ConversationListener {
	override fun onStart(data: Conversation) {
		homeVM.scheduleRefresh()

	}

	override fun onStop(data: Conversation) {
		if (data.deletedAt == null)
			homeVM.scheduleRefresh()

	}

	override fun onExtra(conversation: Conversation?, extra: String) {
	}

	override fun onRefresh(data: Conversation) {
		if (data.deletedAt == null)
			// Uses a shorter delay (100) than the 200 that scheduleRefresh uses.
			homeVM.refreshAfter(100L)
	}
}
