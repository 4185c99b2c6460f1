package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto

import kotlinx.coroutines.flow.FlowCollector

private class ConversationPageCollector<T: ConversationItemDto>(private val viewModel: ConversationViewModel, private val finishWhenEmpty: Boolean) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) = collectPage(value)

    suspend fun collectPage(list: List<T>) {
        // The page is reversed before it is added; asReversed gives a view, and toMutableList
        // copies it.
        val reversed = list.asReversed()
        // Both offsets are cleared before addPage, so the next load does not reuse a stale
        // position.
        viewModel.deletedSlotAnchor = null
        viewModel.sqlOffset = null
        viewModel.addPage(reversed.toMutableList(), viewModel.pageAction, null)
        // An empty page falls back to loadRecent, but only when finishWhenEmpty is set.
        if (finishWhenEmpty && reversed.isEmpty()) viewModel.loadRecent()
    }
}
