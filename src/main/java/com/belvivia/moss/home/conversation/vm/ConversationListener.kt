package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Conversation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.repo.ConversationItemFlow
import app.repo.ConversationRepository

/**
 * Receives data changes for every chat and acts only on conversations whose chatId matches the one
 * this listener was built for. Each change is read and handed to the view model's flow on the thread
 * that wrote the row, before that thread goes on, so the screen gets the changes in the order the
 * rows were written (a placeholder's insert before the update that makes it the sent message).
 */
class ConversationListener(val viewModel: ConversationViewModel, private val chatId: String) :
    conversation.ConversationListener {
    override fun onStop(data: Conversation) {
        val conversation = data
        if (conversation.chatId != chatId) {
            return
        }
        // Both the item id and its parentId are passed on, so removing a reply also drops the
        // quote shown under it; null ids are skipped.
        val ids = mutableListOf<String>()
        conversation.id?.let { ids.add(it) }
        conversation.parentId?.let { ids.add(it) }
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.flow.emit(UiState.Success(Triple(viewModel.kindVideo, ids, 1)))
        }
    }

    override fun onRefresh(data: Conversation) {
        val conversation = data
        if (conversation.chatId != chatId) {
            return
        }
        val id = conversation.id ?: return
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            val f1 = ConversationItemFlow(ConversationRepository.instance, id).queryConversationItemDtoByFlow()
            FlowUtils.withErrorHandler(
                f1.filterNotNull(),
                { DbErrorUpdateCoroutine(viewModel).invoke(it) }
            ).collect(ConversationItemListCollector(viewModel))
        }
    }

    override fun onExtra(conversation: Conversation?, extra: String) {
        if (conversation == null || conversation.chatId != chatId) {
            return
        }
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            ConversationExtraUpdateCoroutine(conversation, viewModel).invoke()
        }
    }

    override fun onStart(data: Conversation) {
        val conversation = data
        // Only live messages newer than the view model's startTime are added; a missing createdAt
        // or startTime counts as 0, so an unset startTime admits every message with a positive
        // time.
        if (conversation.chatId == chatId && conversation.deletedAt == null && (conversation.createdAt
                ?: 0L) > (viewModel.startTime
                ?: 0L)) {
            viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
                CreateConversationLambda(conversation, viewModel).invoke()
            }
        }
    }
}
