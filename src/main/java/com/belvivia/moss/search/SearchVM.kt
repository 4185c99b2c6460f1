/*
 * Holds the search screen's state. search starts a background search job and cancels the previous
 * one. Results reach the screen as UiState values on eventChannel, which resultFlow merges with
 * the state flow and loadData narrows to Success lists. The companion supplies helpers for the
 * section tasks: appendSearchResults lays out conversation results, and loadConversations turns a
 * callback-based conversation search into a suspend call.
 */
package com.belvivia.moss.search

import androidx.lifecycle.viewModelScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import com.belvivia.moss.sdk.repo.search.ConversationSearch
import com.belvivia.moss.sdk.repo.search.SearchConversationsAction
import com.belvivia.moss.search.model.RoomItem
import com.belvivia.moss.search.model.TitleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.FinishSelectContactEvent
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.repo.DatabaseExecutor
import app.viewmodel.StateViewModel
import java.util.LinkedHashMap

class SearchVM : StateViewModel<List<Any>>() {
    val resultCache = LinkedHashMap<Any, Any>()
    var searchJob: Job? = null
    var currentRoom: RoomItem? = null
    /**
     * Compared with the id passed to appendSearchResults; only this id gets a chat-history title.
     */
    val chatHistoryId = 1L
    /**
     * Collectors see both one-off events and the state flow's values in a single stream.
     */
    val resultFlow = merge(eventChannel, stateFlow)
    /**
     * Another name for eventChannel, so it carries the same emissions.
     */
    val uiState = eventChannel

    /** Fires when a picked contact should close the search page. */
    val selectContact: Flow<FinishSelectContactEvent>
        get() = CoroutineEventBus.subscribe(FinishSelectContactEvent::class)

    /** The pubkey of a contact picked for the caller, handed back as the page result. */
    val selectContactData = MutableSharedFlow<String>()

    /** Every successful result list, in the order the searches finish. */
    @Suppress("UNCHECKED_CAST")
    val loadData: Flow<List<Any>> = resultFlow.mapNotNull { (it as? UiState.Success<*>)?.data as? List<Any> }

    fun search(content: String, roomPubkey: String?) {
        // Cancels any earlier search job, then stores the new launch in searchJob so the next
        // search can cancel it.
        searchJob?.cancel()
        // A fresh list is made on each call, so a cancelled search never shares its list with the
        // next one.
        val emptyResults = ArrayList<Any>()
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            // A null room pubkey is passed on as an empty string.
            this@SearchVM.searchGroupMember(this, emptyResults, content, roomPubkey.orEmpty())
        }
    }

    companion object {
        @JvmStatic
        fun appendSearchResults(
            viewModel: SearchVM,
            dtoList: List<SearchConversionResultDto>?,
            id: Long,
            list: ArrayList<Any>,
            query: String
        ) {
            // Example: id 1 with two dtos adds the title and two Divider(2)/dto pairs, five
            // entries in all; any other id adds only the four.
            if (dtoList != null && dtoList.isNotEmpty()) {
                if (id == viewModel.chatHistoryId) list.add(TitleItem(R.string.search_section_name_chat_history))
                for (dto in dtoList) {
                    list.add(Divider(2))
                    list.add(dto)
                }
            } else if (query.isNotEmpty()) {
                // An empty result with a non-empty query gets an empty-state entry at index 0;
                // with an empty query nothing is added.
                androidx.databinding.UiHelpers.addEmptyItem(0, list)
            }
        }

        internal suspend fun loadConversations(
            viewModel: SearchVM,
            startTime: String?,
            query: String,
            slotLimit: Long?
        ) = suspendCancellableCoroutine<List<SearchConversionResultDto>?> { cont ->
            val continuation = ContinuationResumer(cont)
            // With a start time, the search gets a single slot pairing it with 1L; with none it
            // gets null.
            val querySlots = startTime?.let { Pair(it, 1L) }
            val (_, matches) = ConversationSearch.searchConversations(query, querySlots)
            
            // No matches resumes at once with null, which callers treat as no results, and the
            // database executor is never used.
            if (matches.isEmpty()) {
                continuation.invoke(null)
            } else {
                // Otherwise the action gets the continuation wrapper and runs on the database
                // executor; the coroutine stays suspended until that wrapper is invoked.
                val action = SearchConversationsAction(slotLimit, startTime, query, continuation, matches)
                DatabaseExecutor.executor.execute(action)
            }
        }
    }
}
