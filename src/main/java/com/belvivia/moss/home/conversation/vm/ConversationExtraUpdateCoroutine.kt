package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filterNotNull
import app.repo.ConversationItemFlow
import app.repo.ConversationRepository

internal class ConversationExtraUpdateCoroutine(
    private val conversation: Conversation,
    private val vm: ConversationViewModel
) {
    /**
     * Database errors in the IO-dispatched item flow become one generic error state; every item
     * that arrives is turned into message entries by MessageTypeListCollector.
     */
    suspend operator fun invoke() =
        FlowUtils.withErrorHandler(
            ConversationItemFlow(ConversationRepository.instance, conversation.id ?: "")
                .queryConversationItemDtoByFlow()
                .filterNotNull()
                .flowOn(Dispatchers.IO)
        ) {
            vm.flow.emit(UiState.Error(DBError.DbError()))
        }.collect(MessageTypeListCollector(vm))
}
