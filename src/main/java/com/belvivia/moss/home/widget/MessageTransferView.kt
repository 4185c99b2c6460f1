/*
 * Binds a crypto transfer message into a card showing the token icon, symbol, amount, an optional
 * note, a background and status icon chosen by transfer status, and a status line. That line joins
 * a prefix with a status phrase; the phrase depends on the status and on who sent the transfer
 * relative to the signed-in user and the chat partner, and the prefix differs for official-account
 * chats. Everything is applied in one bindTransfer call from the message alone, and a message with
 * no transfer hides the whole view.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.TransferStatus
import databinding.TransferBinding
import orzs.faawt.ckj_20260322175801.R

class MessageTransferView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding: TransferBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_message_transfer, this)
        binding = TransferBinding.bind(this)
        setPadding(dpToPx(6), dpToPx(8), dpToPx(6), dpToPx(8))
    }

    fun bindTransfer(message: TransferConversationMessage, chatIsOfficialAccount: Boolean) {
        // A message without a transfer hides the view, so a reused view shows no stale content.
        val transfer = message.transfer ?: run {
            setVisible(false)
            return
        }
        setVisible(true)
        val binding = binding

        val currencyImg = binding.currencyImg
        val note = binding.note
        val root = binding.root
        currencyImg.loadAvatar(null, transfer.icon)
        binding.currencyName.text = transfer.symbol
        binding.amount.text = transfer.amount
        note.text = transfer.note
        // An empty note hides its view entirely rather than leaving a blank line.
        note.setVisible(transfer.note.isNotEmpty())

        // With no signed-in user this is null, so the payer and payee checks below hold only when
        // from or to is itself null.
        val currentUserPubkey = UserManager.getCurrentUser()?.pubkey
        val isCurrentUserPayer = transfer.from == currentUserPubkey //是否当前人发起的转账
        // Compares the sender with the chat partner's pubkey; the expired, accepted and rejected
        // phrases depend on this, not on the current user.
        val chatIsPayer = transfer.from == message.conversation.pubkey // 和他聊天的人
        val isToCurrentUser = transfer.to == currentUserPubkey // 是否目标人是当前人
        val transferStatus = TransferStatus.valueStatusOf(transfer.status)
        // ACCEPTED and REJECTED share the used background; only PENDING and EXPIRED get their own.
        root.setBackgroundResource(
            when (transferStatus) {
                TransferStatus.PENDING -> R.drawable.bg_conversation_transfer_normal
                TransferStatus.EXPIRED -> R.drawable.bg_conversation_transfer_expired
                else -> R.drawable.bg_conversation_transfer_used
            }
        )

        val statusImg = binding.statusImg
        val (statusTextRes, statusImgRes) = when (transferStatus) {
            TransferStatus.PENDING -> {
                // Pending phrase precedence: the current user as payer wins first; otherwise, in
                // an official-account chat where the transfer is not addressed to the current
                // user, no acceptance is needed; every other case reads as awaiting the receiver's
                // confirmation.
                val statusTextRes = if (isCurrentUserPayer) {
                    R.string.crypto_wallet_cct_payer_chat_transfer_status_awaiting_conf
                } else if (chatIsOfficialAccount && !isToCurrentUser) {
                    R.string.crypto_wallet_gt_no_acceptance_required
                } else {
                    R.string.crypto_wallet_cct_receiver_chat_transfer_status_awaiting_conf
                }
                statusTextRes to R.drawable.ic_conversation_transfer_pending
            }
            TransferStatus.EXPIRED -> {
                val statusTextRes = if (chatIsPayer) {
                    R.string.crypto_wallet_cct_payer_chat_payer_expired
                } else {
                    R.string.crypto_wallet_cct_receiver_chat_payer_expired
                }
                statusTextRes to R.drawable.ic_conversation_transfer_expired
            }
            TransferStatus.ACCEPTED -> {
                val statusTextRes = if (chatIsPayer) {
                    R.string.crypto_wallet_cct_payer_chat_payer_received_by_recipient
                } else {
                    R.string.crypto_wallet_cct_payer_chat_receiver_received
                }
                statusTextRes to R.drawable.ic_conversation_transfer_received
            }
            TransferStatus.REJECTED -> {
                val statusTextRes = if (chatIsPayer) {
                    R.string.crypto_wallet_cct_receiver_chat_payer_rejected
                } else {
                    R.string.crypto_wallet_cct_payer_chat_receiver_rejected
                }
                statusTextRes to R.drawable.ic_conversation_transfer_rejected
            }
        }
        statusImg.setImageResource(statusImgRes)

        // Example: in an official-account chat with an ACCEPTED transfer sent by the current user,
        // chatIsPayer is false and the status is excluded, so the prefix names the payer via
        // fromName; a PENDING transfer would name the payee via toName instead. Missing names
        // become empty strings.
        val statusPrefixText = if (chatIsOfficialAccount) {
            if (chatIsPayer || (transferStatus != TransferStatus.ACCEPTED
                        && transferStatus != TransferStatus.REJECTED)
            ) {
                getStr(R.string.crypto_wallet_gt_card_transfer_to_payee, message.toName ?: "")
            } else {
                getStr(R.string.crypto_wallet_gt_card_transfer_from_payer, message.fromName ?: "")
            }
        } else {
            getStr(R.string.crypto_wallet_cct_transfer_btn)
        }

        // The status reads as prefix, a hyphen, then the phrase, with no spaces around the hyphen.
        binding.status.text = StringBuilder()
            .append(statusPrefixText)
            .append('-')
            .append(getStr(statusTextRes))
    }
}
