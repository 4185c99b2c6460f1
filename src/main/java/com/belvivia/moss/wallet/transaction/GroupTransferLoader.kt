/*
 * Builds the one-row transfer model for the detail screen and hands it to the activity's adapter.
 * It first orders the two pubkeys. For a group transaction it maps the transaction status onto a
 * TransferStatus, queues that status for the conversation record, and resolves both parties from
 * group member records. Otherwise it resolves them from contacts, falling back to entries that
 * hold only the pubkey. Both branches set the wallet config and detail key on the binder before
 * passing the list on.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.nostr.model.TransferStatus
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.wallet.model.TransactionDetail
import com.belvivia.moss.wallet.model.TransactionStatus
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.model.TransferTransactionDetailData
import app.repo.ConversationRepository
import app.repo.ContactRepo
import app.repo.DatabaseExecutor
import app.repo.GroupMemberRepo

internal class GroupTransferLoader(
    private val detail: TransactionDetail,
    private val activity: TransactionDetailActivity
) {

    fun load() {
        // Refund and timeout types swap the parties. For example, with fromPubkey A and toPubkey
        // B, a refund shows B as sender and A as receiver.
        val pubkeys: Pair<String, String> = if (detail.type == TransactionType.TRANSFER_REFUND.type ||
            detail.type == TransactionType.TRANSFER_TIMEOUT.type) {
            Pair(detail.toPubkey, detail.fromPubkey)  // 颠倒顺序
        } else {
            Pair(detail.fromPubkey, detail.toPubkey)
        }

        if (detail.isGroupTransaction()) {

            val cid = activity.msgId
            val txId = activity.id
            var status: TransferStatus? = null
            // A status is derived only when both the message id and the transaction id are
            // non-empty. A status outside these four cases leaves status null, and no write
            // happens.
            if (!cid.isNullOrEmpty() && !txId.isNullOrEmpty()) {
                if (detail.status == TransactionStatus.TransactionStatusCompleted.status)  {
                    status = TransferStatus.ACCEPTED
                } else if (detail.status == TransactionStatus.TransactionStatusCancelled.status) {
                    status = TransferStatus.REJECTED
                } else if (detail.status == TransactionStatus.TransactionStatusTimeout.status) {
                    status = TransferStatus.EXPIRED
                } else if (detail.status == TransactionStatus.TransactionStatusTransferWaiting.status) {
                    status = TransferStatus.PENDING
                }
            }

            if (status != null){
                // status is non-null only after both ids passed the emptiness check above, so
                // these empty-string fallbacks are not expected to apply.
                val conversationId = activity.msgId ?: ""
                val transactionId = activity.id ?: ""
                // The write goes through DatabaseExecutor rather than running inline in load.
                DatabaseExecutor.execute {
                    ConversationRepository.updateTransferStatus(transactionId, status, conversationId)
                }
            }

            val sender = ContactItemDto()
            // A null group id is looked up as an empty string. If no member matches, name and
            // picture stay null, but the pubkey is still set.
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
                    TransferTransactionDetailData(
                        sender,
                        receiver,
                        detail
                    )
                )
            // Config and detail key are assigned to the binder before the list reaches the
            // adapter.
            val detailKey = activity.detailKey
            detailBinder.walletConfig = RemoteConfigUtils.walletConfig
            detailBinder.detailKey = detailKey
            detailBinder.adapter.N(models)
            detailBinder.adapter.g()
        }else{
            var sender: ContactItemDto? = ContactRepo.findContactItem(pubkeys.first)
            var receiver: ContactItemDto? = ContactRepo.findContactItem(pubkeys.second)

            // A missing contact, or one stored without a pubkey, is replaced with a new entry
            // holding only the pubkey. This way both parties always carry a pubkey.
            if (sender == null || sender.pubkey.isNullOrEmpty()) {
                sender = ContactItemDto()
                sender.pubkey = pubkeys.first
            }

            if (receiver == null || receiver.pubkey.isNullOrEmpty()) {
                receiver = ContactItemDto()
                receiver.pubkey = pubkeys.second
            }
            val detailBinder = activity.adapter
            val models =
                listOf(
                    TransferTransactionDetailData(
                        sender,
                        receiver,
                        detail
                    )
                )
            val detailKey = activity.detailKey
            detailBinder.walletConfig = RemoteConfigUtils.walletConfig
            detailBinder.detailKey = detailKey
            detailBinder.adapter.N(models)
            detailBinder.adapter.g()
        }
    }
}
