/*
 * For each conversation emitted by a flow, calls ConversationRoomRepo2.setRoomHide for the given
 * room with false and a time one less than the conversation's createdAt.
 */
package com.belvivia.moss.home.vm

import com.belvivia.moss.sdk.model.schema.Conversation
import app.repo.ConversationRoomRepo2
import kotlinx.coroutines.flow.FlowCollector

class ConversationCreatedCollector(private val roomId: String) : FlowCollector<Conversation?> {
	override suspend fun emit(value: Conversation?) {
		// A null conversation or a null createdAt becomes 0, so -1 is passed.
		ConversationRoomRepo2.setRoomHide(
			(value?.createdAt ?: 0) - 1,
			roomId,
			false
		)
	}
}
