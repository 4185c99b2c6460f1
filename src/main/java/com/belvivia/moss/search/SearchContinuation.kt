/*
 * Runs one search of the kind named by type, fills the shared results list on an IO coroutine, and
 * then publishes it on the main thread through emitSearchResults. Types other than the three
 * handled publish the list unchanged.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.model.Divider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 执行搜索主逻辑
 */
suspend fun runSearch(
    query: String?,
    showHeader: Boolean,
    keyword: String,
    scope: CoroutineScope,
    type: String,
    viewModel: SearchVM,
    results: ArrayList<Any>,
    chatHistoryId: Long,
    chatHistoryName: String?,
) {
    // Both contact types share one continuation, which receives type to tell them apart.
    if (type == "contact" || type == "more_contact") {
        val job = scope.launch(Dispatchers.IO) {
            contactSearchContinuation(keyword, showHeader, type, results, query)
        }
        // The job is stored before joining, so other code can reach the running search through
        // searchJob.
        viewModel.searchJob = job
        // join waits for the IO work, so results is complete before the checks below read it.
        job.join()
        // A search replaced by a newer one while it ran emits nothing.
        if (job.isCancelled) return
        // 无结果时添加空结果项
        if (results.isEmpty()) {
            androidx.databinding.UiHelpers.addEmptyItem(0, results)
        }
    } else if (type == "conversation") {
        // The current room and a Divider(1) come first, but only when the requested chat history
        // id matches the one the view model holds.
        val room = viewModel.currentRoom
        if (room != null && chatHistoryId == viewModel.chatHistoryId) {
            results.add(room)
            results.add(Divider(1))
        }
        val job = scope.launch(Dispatchers.IO) {
            conversationSearchContinuation(chatHistoryName, viewModel, chatHistoryId, results, keyword)
        }
        viewModel.searchJob = job
        job.join()
        if (job.isCancelled) return
    } else if (type == "group") {
        val job = scope.launch(Dispatchers.IO) {
            // showHeader is passed as reuse, so a true value leaves out the group title.
            loadGroupContacts(keyword, showHeader, results)
        }
        viewModel.searchJob = job
        job.join()
        if (job.isCancelled) return
        // 无结果时添加空结果项
        if (results.isEmpty()) {
            androidx.databinding.UiHelpers.addEmptyItem(0, results)
        }
    }
    // 发射结果到UI
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        emitSearchResults(viewModel, results)
    }
}
