package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Conversation
import kotlinx.coroutines.flow.filterNotNull
import app.repo.ConversationItemFlow
import app.repo.ConversationRepository

internal class ConversationExtraUpdateCoroutine(
    private val conversation: Conversation,
    private val vm: ConversationViewModel
) {
    /**
     * Database errors in the item flow become one generic error state; every item that arrives is
     * turned into message entries by MessageTypeListCollector, on the caller's thread.
     */
    suspend operator fun invoke() =
        FlowUtils.withErrorHandler(
            ConversationItemFlow(ConversationRepository.instance, conversation.id ?: "")
                .queryConversationItemDtoByFlow()
                .filterNotNull()
        ) {
            vm.flow.emit(UiState.Error(DBError.DbError()))
        }.collect(MessageTypeListCollector(vm))
}
