/*
 * Reacts to group-key changes for one user by renewing the gift-wrap subscription, starting 60
 * before the current server time. When a key is inserted and has both an id and a pubkey, it also
 * requests that member's group events. The request runs from since 0 up to 60 past the server
 * time, with enableDb set to false.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.GroupKey

internal class GroupKeyListener(private val user: User) : app.group.listeners.GroupKeyListener {
    override fun onInserted(item: GroupKey) {
        val data = item
        val now = MossSdk.getServerTime()
        GroupOperateManager.subscribeGiftWrap(now - 60, user)
        val roomId = data.id
        val peerPubkey = data.pubkey
        // A key missing either id or pubkey still renews the subscription above but skips the
        // event request.
        if (roomId != null && peerPubkey != null) {
            // Uses a new fetcher for a single-member list. onComplete does nothing, so no caller
            // waits for this request.
            GroupMemberKeyFetcher().requestGroupEvents(
                user = user,
                roomId = roomId,
                memberPubkeyList = listOf(peerPubkey),
                since = 0,
                until = MossSdk.getServerTime() + 60,
                limit = 100,
                enableDb = false,
                onComplete = {}
            )
        }
    }

    override fun notifyChanged() {
        val now = MossSdk.getServerTime()
        GroupOperateManager.subscribeGiftWrap(now - 60, user)
    }
}
