package com.belvivia.moss.base.manager

import com.belvivia.moss.base.manager.GroupOperateManager as GiftWrapManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.GroupKey
import listeners.DataListener

/**
 * Resubscribes to gift wraps whenever group keys change, and backfills history for a refreshed
 * key.
 */
internal class GroupKeyListener(private val user: User) : DataListener<GroupKey> {
    override fun onRefresh(data: GroupKey) {
        val now = MossSdk.getServerTime()
        // The subscription starts 60 seconds before server time, for example 1000 gives 940, so
        // events just behind the clock are still caught.
        GiftWrapManager.subscribeGiftWrap(now - 60, user)
        val roomId = data.id
        val peerPubkey = data.pubkey
        // The backfill needs both id and pubkey; the resubscribe above runs either way.
        if (roomId != null && peerPubkey != null) {
            GroupMemberKeyFetcher().requestGroupEvents(
                user = user,
                roomId = roomId,
                memberPubkeyList = listOf(peerPubkey),
                since = 0,
                until = MossSdk.getServerTime() + 60,
                limit = 100,
                enableDb = false,
                onComplete = RecyclerTransferSuccessItemBinding(user, roomId, peerPubkey)
            )
        }
    }

    override fun notifyChanged() {
        val now = MossSdk.getServerTime()
        GiftWrapManager.subscribeGiftWrap(now - 60, user)
    }

    override fun onStart(data: GroupKey) {
    }

    override fun onStop(data: GroupKey) {
    }
}
