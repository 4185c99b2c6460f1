/*
 * Loads a room's stored group keys and requests those members' events from relays, then tells the
 * caller when it is done. onLoaded reads the keys, collects the non-null pubkeys and calls
 * requestGroupEvents for the current user. requestGroupEvents builds two filters and passes them
 * to EventFetcher. GroupHistorySyncHandler handles the events, and ErrorCallbackAdapter routes
 * errors to the completion callback. Any path that starts no fetch calls the completion callback
 * at once.
 */
package com.belvivia.moss.base.manager

import app.decor.ErrorCallbackAdapter
import com.belvivia.moss.home.conversation.vm.LoadMessagesTask
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.nostr.model.Filter
import app.repo.BaseRepo
import app.repo.GroupKeyQueryTask
import app.repo.GroupKeyRepo

internal class GroupMemberKeyFetcher : ConversationLoadListener {

    override fun onLoaded(
        roomId: String,
        from: Long,
        ttl: Long,
        notify: LoadMessagesTask
    ) {
        // A null or empty result from the query skips any request and calls notify.
        val memberKeys = BaseRepo.runSafely { GroupKeyQueryTask(GroupKeyRepo, roomId, 0).invoke() } as List<GroupKey>?
        if (memberKeys != null && memberKeys.isNotEmpty()) {
            // Keys without a pubkey are skipped, so this list can be empty even when memberKeys is
            // not. In that case requestGroupEvents completes at once with null.
            val memberPubkeys = mutableListOf<String>()
            memberKeys.forEach { mk ->
                if (mk.pubkey != null) {
                    memberPubkeys.add(mk.pubkey!!)
                }
            }
            // With no current user nothing is requested and notify is called straight away.
            UserManager.getCurrentUser()?.let {
                // from and ttl become the since and until window. enableDb is true here, and
                // completion goes through CallbackRouter, which wraps notify.
                requestGroupEvents(
                    user = it,
                    roomId = roomId,
                    memberPubkeyList = memberPubkeys,
                    since = from,
                    until = ttl,
                    limit = 100,
                    enableDb = true,
                    CallbackRouter(notify, 2)
                )
            } ?: notify()
        } else {
            notify()
        }
    }

    fun requestGroupEvents(
        user: User,
        roomId: String,
        memberPubkeyList: List<String>,
        since: Long,
        until: Long,
        limit: Int?,
        enableDb: Boolean,
        onComplete: (Any?) -> Unit,
    ) {
        // With no members nothing is fetched, but onComplete still runs, with null, so the caller
        // is not left waiting.
        if (memberPubkeyList.isEmpty()) {
            onComplete(null)
            return
        }
        // The gift-wrap filter gets the user's pubkey, the listed kind strings, the time window,
        // the room id, the members and the limit. The server-message filter gets only the members
        // and the same window.
        val filters = listOf(
            Filter.createGiftWarpFilter(
                user.pubkey,
                listOf("3042", "3048", "3049"),
                since,
                until,
                listOf(roomId),
                memberPubkeyList,
                limit
            ),
            Filter.createGroupServerMsg(memberPubkeyList, since, until)
        )
        // The handler gets the same limit, members and window as the filters, plus onComplete and
        // enableDb.
        val onEventHandler = GroupHistorySyncHandler(
            limit,
            user,
            memberPubkeyList,
            since,
            until,
            onComplete,
            enableDb
        )
        // Events go to onEventHandler and errors reach onComplete through ErrorCallbackAdapter.
        // The final -1 is passed to fetchEvents unchanged.
        EventFetcher.fetchEvents(
            filters,
            ErrorCallbackAdapter(2, onComplete),
            onEventHandler,
            -1
        )
    }
}
