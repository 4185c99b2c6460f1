/*
 * Routes an untyped result to one of several sync steps chosen by the integer mode fixed at
 * construction, so the payload type must match that mode or the cast in invoke fails. Event lists
 * go to the transfer handlers. A Boolean starts a bulk history fetch. Direct-message filters for
 * every contact and group fetches for every stored group key are cut into batches of 40 and passed
 * to SubscribeHelper. Errors and string lists restart HistorySyncManager.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.model.GroupMessageFetch
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import app.repo.BaseRepo
import app.repo.ContactRepo
import app.repo.ConversationRoomRepo2
import app.repo.GroupKeyRepo

/**
 * user supplies the pubkey for every filter and is passed on to each handler; mode decides how
 * invoke reads its argument.
 */
class ContactGroupSyncCallback(
    private val user: User,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                (o as List<Event>).forEach { event ->
                    when (event.kind) {
                        // Only events of kind 32042 reach handleTransferStatus; every other kind
                        // in the list is skipped.
                        32042 -> {
                            handleTransferStatus(user, event)
                        }
                    }
                }
            }

            // Behaves exactly like mode 0.
            1 -> {
                (o as List<Event>).forEach { event ->
                    when (event.kind) {
                        32042 -> {
                            handleTransferStatus(user, event)
                        }
                    }
                }
            }

            // Unlike modes 0 and 1, every event is handled whatever its kind, always with false as
            // the third argument.
            2 -> {
                (o as List<Event>).forEach {
                    handleTransferEvent(user, it, false)
                }
            }

            3 -> {
                // The payload must be a Boolean here; false skips all fetching and only marks the
                // subscription failed.
                if (o as Boolean) {
                    //批量获取到所有消息


                    val contacts =
                        BaseRepo.runSafely { ContactRepo.getAllContacts() }?.toMutableList()
                    // Keys are batch indexes starting at 0 and values hold up to 40 filters;
                    // LinkedHashMap keeps the batches in index order.
                    val allMsgFilters = LinkedHashMap<Int, Collection<Any>>()
                    // A set, so a filter equal to one already added is not stored twice.
                    val msgFilterList = mutableSetOf<Filter>()
                    val contactPubkeys = contacts?.mapNotNull { it.pubkey }?.toMutableList()
                    // The own pubkey is moved to the end of the list
                    contactPubkeys?.remove(user.pubkey)
                    // Removing and then appending moves the own pubkey to the end, or adds it if
                    // no contact had it, so [A, me, B] becomes [A, B, me]; remove drops only the
                    // first match, and a null contact list skips the whole loop.
                    contactPubkeys?.add(user.pubkey)

                    contactPubkeys?.forEach {
                        val room =
                            ConversationRoomRepo2.findRoomSafely(it)
                        // The room's deletedMsgAt becomes the time argument of both filters; with
                        // no room or no deletion time it is 0.
                        val action = room?.deletedMsgAt ?: 0L
                        //查找发给从向我发送的消息
                        val msgFI = Filter.createSingleDirectMessageFilter(
                            sourcePubkey = user.pubkey,
                            tartPubkey = it,
                            limit = 20,
                            action,
                            null
                        )
                        // Each pubkey yields two filters, one per direction between it and the
                        // user, each limited to 20 events.
                        msgFilterList.add(msgFI)

                        //查找我发给从向的消息
                        val msgFO = Filter.createSingleDirectMessageFilter(
                            sourcePubkey = it,
                            tartPubkey = user.pubkey,
                            limit = 20,
                            action,
                            null
                        )
                        msgFilterList.add(msgFO)
                    }
                    // Example: 30 contacts plus the user give 31 pubkeys and 62 filters, so batch
                    // 0 holds 40 filters and batch 1 holds 22.
                    msgFilterList.chunked(40).forEachIndexed { index, filters ->
                        allMsgFilters[index] = filters.toMutableList()
                    }

                    //批量获取到已经放入的消息
                    val allGroupMsgFilter = mutableListOf<GroupMessageFetch>()
                    // A null result leaves myGroupIds empty, so no group fetch is built.
                    val myGroupFilter = BaseRepo.runSafely {
                        GroupKeyRepo.getAllMyPrivateKey()
                    }
                    val myGroupIds = mutableMapOf<String, List<String>>()
                    myGroupFilter?.forEach {
                        val id = it.id
                        // Entries with a null id are skipped, and a group whose member lookup
                        // returns null gets no entry.
                        if (id != null) {
                            val myGroupMembers = BaseRepo.runSafely {
                                GroupKeyRepo.getGroupIdPubKeys(
                                    it.id
                                )
                            }
                            myGroupMembers?.let { list ->
                                myGroupIds[id] = list.mapNotNull { it.pubkey }
                            }

                        }
                    }
                    // Direct-message batches start at batch 0; triggerByClick is true only when at
                    // least one group has members recorded.
                    SubscribeHelper.fetchBatch(
                        batches = allMsgFilters,
                        user = user,
                        batchNum = 0,
                        triggerByClick = myGroupIds.isNotEmpty(),
                    )

                    myGroupIds.forEach { (key, value) ->
                        val room =
                            ConversationRoomRepo2.findRoomSafely(key)
                        // As for contacts, the group room's deletion time becomes the since bound,
                        // or 0 when unknown.
                        val action = room?.deletedMsgAt ?: 0L
                        // One gift-wrap filter per group covers three kinds, given as strings,
                        // addressed to the group's member pubkeys and limited to 20 events.
                        val filter =
                            Filter.createGiftWarpFilter(
                                mPK = user.pubkey,
                                kinds = listOf("3042", "3049", "3048"),
                                since = action,
                                until = null,
                                groupIds = null,
                                genPubKeys = value,
                                limit = 20
                            )
                        val groupMessageFetch = GroupMessageFetch(key, value.toMutableList(), filter)
                        allGroupMsgFilter.add(groupMessageFetch)

                    }

                    val chunks = LinkedHashMap<Int, Collection<Any>>()
                    // Groups are batched 40 at a time, keyed by batch index in the same way as the
                    // direct-message filters.
                    allGroupMsgFilter.chunked(40).forEachIndexed { index, groups ->
                        chunks[index] = groups
                    }
                    // Group fetching also starts at batch 0 with an empty list of collected group
                    // filters.
                    SubscribeHelper.fetchMessages(
                        batches = chunks,
                        user = user,
                        batchNum = 0,
                        groupMessagesFilters = arrayListOf(),
                    )

                } else {

                    SubscribeHelper.updateState(SubscribeStatus.FAILED)
                }
            }

            4 -> {
                // A UiError payload is reported as a sync failure, then sync restarts with an
                // empty list; mode 6 does the same.
                HistorySyncManager.onSyncFailed(o as UiError)
                HistorySyncManager.startSync(user, mutableListOf())
            }

            5 -> {
                // The payload must be a list of strings, which is handed straight to startSync.
                HistorySyncManager.startSync(user, o as List<String>)
            }

            6 -> {
                HistorySyncManager.onSyncFailed(o as UiError)
                HistorySyncManager.startSync(user, mutableListOf())
            }

            else -> {
                // Any mode not matched above is handled like mode 5.
                HistorySyncManager.startSync(user, o as List<String>)
            }
        }
    }
}
