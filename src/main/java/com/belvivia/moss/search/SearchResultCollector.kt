/*
 * Applies each UiState to the search screen and ignores Loading and unknown values. Success data
 * either replaces the adapter's models or, for conversation types, is appended page by page.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector<T>(private val activity: SearchActivity
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is UiState.Loading -> {
                // 加载中：不处理，保持现有内容
            }
            is UiState.Success<*> -> {
                if (activity.type == "conversation" || activity.type == "search_conversation") {
                    // When page equals viewModel.chatHistoryId, the models are cleared first, so
                    // the new data replaces the list rather than extending it.
                    if (activity.page == activity.viewModel.chatHistoryId) {
                        activity.adapter?.adapter?.models = null
                    }
                    val resultList = (value.data as Iterable<Any>).filterIsInstance<SearchConversionResultDto>()
                    // Only SearchConversionResultDto items count toward the 20-item page size. For
                    // example, 20 of them advance page from 1 to 2, while 7, or just an EmptyItem,
                    // leave page unchanged.
                    if (resultList.size < 20) {
                        activity.binding.searchRefresh.q(true)
                        activity.binding.searchRefresh.A(false)
                    } else {
                        activity.page++
                        activity.binding.searchRefresh.A(true)
                        activity.binding.searchRefresh.q(true)
                    }
                    activity.adapter?.adapter?.addModels(value.data as List<Any?>?, true)
                } else {
                    activity.adapter?.adapter?.models = value.data as List<Any?>?
                }
            }
            else ->{

            }
        }
    }
}
