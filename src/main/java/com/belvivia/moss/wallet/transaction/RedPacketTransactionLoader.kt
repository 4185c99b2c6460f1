/*
 * Builds the one-row red packet model for the detail screen and passes it to the activity's
 * adapter. Both parties are always resolved from group member records by group id and pubkey, and
 * the pubkey is kept even when no member matches. The detail goes through convertRedPacketDetail
 * before it is wrapped.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.wallet.model.RedPacketTransactionDetailData
import com.belvivia.moss.wallet.model.TransactionDetail
import com.belvivia.moss.wallet.model.TransactionType
import app.repo.GroupMemberRepo

internal class RedPacketTransactionLoader(
    private val detail: TransactionDetail,
    private val activity: TransactionDetailActivity
) {

    fun load() {
        // Refund and timeout types swap the pubkeys, so toPubkey is shown as the sender and
        // fromPubkey as the receiver.
        val pubkeys: Pair<String, String> = if (detail.type == TransactionType.TRANSFER_REFUND.type ||
            detail.type == TransactionType.TRANSFER_TIMEOUT.type) {
            Pair(detail.toPubkey, detail.fromPubkey)  // 颠倒顺序
        } else {
            Pair(detail.fromPubkey, detail.toPubkey)
        }

        val sender = ContactItemDto()
        // A null group id is looked up as an empty string. A missing member leaves name and
        // picture null.
        val senderInfo = GroupMemberRepo.findMemberByIdAndPubkey(detail.groupId ?: "", pubkeys.first)
        sender.pubkey = pubkeys.first
        sender.name = senderInfo?.alias
        sender.picture = senderInfo?.nameLatin

        val receiver = ContactItemDto()
        val receiverInfo = GroupMemberRepo.findMemberByIdAndPubkey(detail.groupId ?: "", pubkeys.second)
        receiver.pubkey = pubkeys.second
        receiver.name = receiverInfo?.alias
        receiver.picture = receiverInfo?.nameLatin

        val detailBinder = activity.adapter
        val models =
            listOf(
                RedPacketTransactionDetailData(
                    sender,
                    receiver,
                    detail.convertRedPacketDetail()
                )
            )
        val detailKey = activity.detailKey
        // Config and detail key are set on the binder before the list is handed to the adapter.
        detailBinder.walletConfig = RemoteConfigUtils.walletConfig
        detailBinder.detailKey = detailKey
        detailBinder.adapter.N(models)
        detailBinder.adapter.g()
    }
}
