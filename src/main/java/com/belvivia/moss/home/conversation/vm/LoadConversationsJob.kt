/*
 * Queries conversation items for the view model's pubkey from a given time and passes each list
 * the query emits to the view model. The query runs on the IO dispatcher, and each list is then
 * handled by collect according to loadType. A kindNone list is loaded unchanged. A kindText list
 * is sorted, may be merged with cached items, and, when shorter than 20, also starts a group or
 * direct-message sync through LoadMessagesTask. Any other loadType neither loads nor syncs.
 */
package com.belvivia.moss.home.conversation.vm

import app.repo.ConversationItemsErrorHandler
import app.repo.ConversationItemsFlow
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import com.belvivia.moss.base.manager.ConversationLoadListener
import com.belvivia.moss.base.manager.DirectMessageSyncer
import com.belvivia.moss.base.manager.GroupMemberKeyFetcher
import com.belvivia.moss.base.util.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoadConversationsJob(
    private val viewModel: ConversationViewModel, private val since: Long, private val loadType: Int, private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        val pubkey = viewModel.pubkey

        // The query's errors are caught upstream by ConversationItemsErrorHandler, and its fourth
        // argument is true only for kindText loads.
        val flow =
            flow {
                ConversationItemsFlow(
                    ConversationRepository.instance,
                    pubkey, since, loadType == viewModel.kindText,
                ).invokeSuspend(this)
            }.catch { ConversationItemsErrorHandler(it).invokeSuspend() }.flowOn(Dispatchers.IO)

        FlowUtils.withErrorHandler(flow) { LoadConversationsErrorCoroutine(viewModel) }.collect { msg ->
            if (refresh) {
                // readTime takes the first item in the order emitted, before the sort below, and
                // becomes null for an empty list.
                viewModel.readTime = msg.firstOrNull()?.createdAt
            }

            var messages = msg.toMutableList()
            if (loadType == viewModel.kindNone) {
                viewModel.loadMessages(messages, loadType, null)
            } else if (loadType == viewModel.kindText) {

                // The list is sorted oldest first, with a null createdAt counted as 0, so
                // messages.last() is the newest item.
                messages = messages.sortedBy { it.createdAt ?: 0L }.toMutableList()
                // A page of 20 or more items is loaded unless its newest id equals firstItem's id,
                // and the sync below is skipped.
                if (messages.size >= 20) {
                    if (messages.lastOrNull()?.id != viewModel.firstItem?.id) viewModel.loadMessages(
                        messages,
                        loadType,
                        null
                    )
                    return@collect
                }
                if (refresh) {
                    if (messages.isNotEmpty()) {
                        val cached = viewModel.cachedItems
                        if (cached != null) {
                            val items = viewModel.prepareCached(cached.toMutableList())
                            // Cached items are added only if the oldest of them is older than the
                            // newest fetched one: cached from 100 with fetched ending at 150
                            // merge, cached from 200 do not.
                            if (items.isNotEmpty() && (items.first().createdAt
                                    ?: 0L) < (messages.last().createdAt ?: 0L)
                            ) {
                                messages.addAll(0, items)
                                messages = messages.sortedWith(
                                    InsertedAtComparator(
                                        ConversationItemComparator()
                                    )
                                ).toMutableList()
                            }
                        }
                    }
                    viewModel.loadMessages(messages, viewModel.kindGreetingHint, null)
                }
                // A missing room gives a deleteTime of 0.
                val deleteTime = ConversationRoomRepo2.findRoomSafely(viewModel.pubkey)?.deletedMsgAt ?: 0L
                // On refresh this is always since; otherwise it is the oldest fetched message,
                // then lastItem, then since.
                val lastTime =
                    if (!refresh) messages.firstOrNull()?.createdAt ?: viewModel.lastItem?.createdAt
                        ?: since else since
                val task = LoadMessagesTask(refresh, since, viewModel, loadType, msg)
                val loader: ConversationLoadListener =
                    if (viewModel.isGroupMode()) {
                        GroupMemberKeyFetcher()
                    } else {
                        DirectMessageSyncer()
                    }
                loader.onLoaded(viewModel.pubkey, deleteTime, lastTime, task)
            }
        }
    }
}
