/*
 * Collects GroupOwnerTransferEvent values through the event bus's subscribeSticky and hands each
 * one to GroupOwnerTransferCollector for this chat. The call suspends for as long as collection
 * lasts.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransferEvent

internal class OwnerTransferCollectLambda(
    chatId: String,
    viewModel: ConversationViewModel
) {
    private val chatId: String = chatId

    private val viewModel: ConversationViewModel = viewModel

    suspend operator fun invoke() {
        CoroutineEventBus.subscribeSticky(GroupOwnerTransferEvent::class)
            .collect(GroupOwnerTransferCollector(viewModel, chatId))
    }
}
