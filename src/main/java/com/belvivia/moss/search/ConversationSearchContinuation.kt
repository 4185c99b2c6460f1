/*
 * Appends one page of conversation search results through SearchVM. With a room id, it first runs
 * a room-scoped MultiTaskAction. If there is no room id, or that search returns null, it falls
 * back to loading conversations and appends those instead.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.manager.MultiTaskAction
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto

suspend fun conversationSearchContinuation(

    roomId: String?,
    viewModel: SearchVM,
    page: Long,
    unionQuery: ArrayList<Any>,
    query: String,

    ) {

    if (roomId != null) {
        val callable = MultiTaskAction(query, roomId, page)
        val multi = SearchQueryHelper.runSafely(callable) as List<SearchConversionResultDto>?
        if (multi != null) {
            SearchVM.appendSearchResults(viewModel, multi, page, unionQuery, query)
            return
        }
    }

    // 无房间或房间内查询失败时，回退到会话搜索
    val msgSearch = SearchVM.loadConversations(viewModel, roomId, query, null)
    SearchVM.appendSearchResults(viewModel, msgSearch, page, unionQuery, query)

}
