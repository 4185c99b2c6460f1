package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.schema.Conversation
import events.DataChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.repo.ConversationItemErrorFlow
import app.repo.ConversationItemFlow
import app.repo.ConversationRepository

/**
 * Receives data changes for every chat and acts only on conversations whose chatId matches the one
 * this listener was built for.
 */
class ConversationListener(val viewModel: ConversationViewModel, private val chatId: String) : DataChangeListener {
    override fun onCreate(data: Any?) {
        // The unchecked cast throws if data is null or not a Conversation.
        val conversation = data as Conversation
        if (conversation.chatId != chatId) {
            return
        }
        // Both the item id and its parentId are refreshed, so a change to a reply also reloads the
        // message it belongs to; null ids are skipped.
        val ids = mutableListOf<String>()
        conversation.id?.let { ids.add(it) }
        conversation.parentId?.let { ids.add(it) }
        viewModel.viewModelScope.launch {
            ConversationCreateCoroutine(viewModel, ids).invoke()
        }
    }

    override fun onUpdate(data: Any?) {
        val conversation = data as Conversation
        if (conversation.chatId != chatId) {
            return
        }
        viewModel.viewModelScope.launch {
            val f1 = flow(ConversationItemFlow(ConversationRepository.instance, conversation.id))
            FlowUtils.withErrorHandler(
                f1.catch(ConversationItemErrorFlow()).flowOn(Dispatchers.IO),
                DbErrorUpdateCoroutine(viewModel)
            ).collect(ConversationItemListCollector(viewModel))
        }
    }

    override fun onEvent(conversation: Conversation, extra: String) {
        if (conversation.chatId != chatId) {
            return
        }
        viewModel.viewModelScope.launch {
            ConversationExtraUpdateCoroutine(conversation, viewModel).invoke()
        }
    }

    override fun onNewMessage(data: Any?) {
        val conversation = data as Conversation
        // Only live messages newer than the view model's startTime are added; a missing createdAt
        // or startTime counts as 0, so an unset startTime admits every message with a positive
        // time.
        if (conversation.chatId == chatId && conversation.deletedAt == null && (conversation.createdAt
                ?: 0L) > (viewModel.startTime
                ?: 0L)) {
            // Runs on the IO dispatcher, unlike the other handlers, which launch in the view
            // model's default context.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                CreateConversationLambda(conversation, viewModel).invoke()
            }
        }
    }

}
