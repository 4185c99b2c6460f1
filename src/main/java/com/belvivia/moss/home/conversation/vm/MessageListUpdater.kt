/*
 * Turns the results of background loads into view model updates. Each constructor stores a
 * different handler in _invoke, and invoke passes its single argument on to that handler. The
 * first handler treats the argument as a page of ConversationItemDto, merges in filtered cached
 * items where needed, and passes the list to loadPageFrom inside viewModelScope. The second
 * handler treats the argument as BurnDataRes results, removes expired ids from the given list and
 * may reset the read time.
 */
package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.BurnDataRes
import com.belvivia.moss.sdk.model.res.BurnResStatus
import kotlinx.coroutines.launch

class MessageListUpdater: (Any?) -> Unit{

    constructor(
        viewModel: ConversationViewModel,
        requestLimit: Int,
        messages: List<ConversationItemDto>?
    ) {
        _invoke = {
            val latestGreetingIds = viewModel.greetingIds
            val pageWrapper = it as List<ConversationItemDto>?
            val loadList: MutableList<ConversationItemDto> = mutableListOf()
            if (pageWrapper.isNullOrEmpty()) {
                val cachedList = viewModel.cachedItems
                cachedList?.let { cached ->
                    viewModel
                        .filterItems(cached.toMutableList())
                        .filter { item ->
                            !latestGreetingIds.contains(item.id)
                        }
                        .let {
                            loadList.addAll(0, it)
                        }
                }
                viewModel.viewModelScope.launch {
                    viewModel.loadPageFrom(
                        listWrapper = loadList,
                        requestSize = requestLimit,
                        actualSize = 0
                    )
                }
            } else {
                // The page is reversed before use, so loadList.last() is the first entry of the
                // page as delivered.
                loadList.addAll(pageWrapper.reversed())
                // Only a page with fewer than 20 items, for example 15, counts as short enough to
                // merge cached items into.
                if (pageWrapper.size < 20) {
                    viewModel.cachedItems?.let { cached ->
                        val newItems = viewModel
                            .filterItems(cached.toMutableList())
                            .filter { item ->
                                !latestGreetingIds.contains(item.id)
                            }
                        if (newItems.isNotEmpty()) {
                            // Cached items are merged in only when the first one is older than the last loaded item
                            val isOlderThanLast = (newItems.first().createdAt
                                ?: 0L) < (loadList.last().createdAt ?: 0L)
                            // After prepending, the list is sorted with the comparator chain and
                            // copied back into loadList, so the launched load sees the sorted
                            // order.
                            if (isOlderThanLast) {
                                loadList.addAll(0, newItems)
                                loadList
                                    .sortedWith(
                                        CreatedAtThenInsertedAtComparator(
                                            CreatedAtComparator()
                                        )
                                    ).toMutableList()
                                    .also {
                                        loadList.clear()
                                        loadList.addAll(it)
                                    }
                            }
                        }
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.loadPageFrom(
                        listWrapper = loadList,
                        requestSize = requestLimit,
                        actualSize = pageWrapper.size
                    )
                }
            }
        }
    }

    constructor(
        messages: ArrayList<String>?,
        requestLimit: Int,
        viewModel: ConversationViewModel
    ) {
        _invoke = {
            val messagesCopy = messages
            val expiredIds = (it as List<BurnDataRes>)
                .filter { it.state == BurnResStatus.EXPIRED.value }
                .map { it.id }
            messagesCopy?.removeAll(expiredIds)
            val currentCount = messagesCopy?.size ?: 0
            val threshold = requestLimit / 4
            if (currentCount < threshold) {
                viewModel.setReadTime(viewModel.lastReadTime)
            }
        }
    }

    private val _invoke: (Any?) -> Unit

    override fun invoke(p1: Any?) {
        _invoke(p1)
    }
}
