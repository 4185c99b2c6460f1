package com.belvivia.moss.search

import com.belvivia.moss.base.manager.MultiTaskAction
import com.belvivia.moss.sdk.repo.search.runSafely

suspend fun conversationSearchContinuation(

    roomId: String?,
    viewModel: SearchVM,
    page: Long,
    unionQuery: ArrayList<Any>,
    query: String,

    ) {

    // Search inside the room first. Results from there are final.
    if (roomId != null) {
        val callable = MultiTaskAction(query, roomId, page)
        val multi = callable.runSafely()
        if (multi != null) {
            viewModel.appendSearchResults(multi, page, unionQuery, query)
            return
        }
    }

    // 无房间或房间内查询失败时，回退到会话搜索
    val msgSearch = viewModel.loadConversations(roomId, query, null)
    viewModel.appendSearchResults(msgSearch, page, unionQuery, query)

}
