/*
 * Turns a stored chat message into a one-line preview for a chat list, and trims text to a fixed
 * number of user-perceived characters. buildPreview tests the message type in turn: plain text
 * passes through, media and card types become a bracketed localized tag, and voice, transfer and
 * red-packet types also parse JSON from extra or walletJson with Moshi to add a duration, status
 * or note. Parse failures are logged and treated as absent data, so bad JSON only drops that extra
 * detail.
 */
package com.belvivia.moss.base.util

import com.belvivia.moss.base.firebase.model.WalletInfo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson

import orzs.faawt.ckj_20260322175801.R

object MessagePreview {

/**
 * Walks grapheme cluster boundaries with a root-locale BreakIterator and, at the 32nd boundary,
 * returns the prefix up to it, so a multi-code-unit cluster is kept whole. Example: 40 emoji give
 * the first 32; shorter text and empty input come back unchanged.
 */
fun truncateGraphemes(text: String): String {
    if (text.isEmpty()) return ""
    val breakIterator = java.text.BreakIterator.getCharacterInstance(java.util.Locale.ROOT)
    breakIterator.setText(text)

    var count = 0
    var index: Int
    while (breakIterator.next().also { index = it } != java.text.BreakIterator.DONE) {
        if (index > text.length) break
        count++
        if (count == 32) {
            return text.take(index)
        }
    }
    return text
}

/**
 * The first MessageType that matches returns; a type matching none falls back to content
 * unchanged, as TEXT does. isFromSelf only matters for a plain transfer.
 */
fun buildPreview(
    content: String,
    type: Int,
    extra: String?,
    walletJson: String?,
    isFromSelf: Boolean
): String {
    if (type == MessageType.TEXT.value) {
        return content
    }
    if (type == MessageType.IMAGE.value) {
        return "[${getStr(R.string.message_tag_photo)}]"
    }
    if (type == MessageType.VIDEO.value) {
        return "[${getStr(R.string.message_tag_video)}]"
    }
    if (type == MessageType.CONTACT_CARD.value) {
        return "[${getStr(R.string.message_tag_contact)}]"
    }
    if (type == MessageType.RECALL.value) {
        return getStr(R.string.message_recall_inform_other)
    }
    if (type == MessageType.VOICE.value) {
        var voiceDuration: String = ""
        if (extra != null) {
            var messageExtra: MessageExtra? = null
            try {
                val adapter = MoshiUtil.moshiBuild.adapter<MessageExtra>(
                    MessageExtra::class.java
                )
                messageExtra = adapter.fromJson(extra)
            } catch (e: Exception) {
                L.e(e)
            }
            if (messageExtra != null) {
                // Integer division by 1000, so 4500 becomes "4" and a null duration "0". With no
                // extra, or one that fails to parse, the preview ends in the tag, a space and a
                // quote mark.
                voiceDuration = ((messageExtra.duration ?: 0L) / 1000).toString()
            }
        }
        return "[${getStr(R.string.message_tag_audio)}]" + " " + voiceDuration + "\""
    }
    if (type == MessageType.FILE.value) {
        return "[${getStr(R.string.message_tag_file)}]"
    }
    if (type == MessageType.GROUP_CARD.value) {
        return "[${getStr(R.string.message_tag_group_card)}]"
    }
    if (type == MessageType.CALL.value) {
        return "[${getStr(R.string.message_tag_missed_call)}]"
    }
    if (type == MessageType.TRANSFER.value) {
        var tip = "[${getStr(R.string.universal_transfer_asset_text)}]"
        var walletInfo: WalletInfo? = null
        if (walletJson != null) {
            try {
                val adapter = MoshiUtil.moshiBuild.adapter<WalletInfo>(
                    WalletInfo::class.java
                )
                walletInfo = adapter.fromJson(walletJson)
            } catch (e: Exception) {
                L.e(e)
            }
        }

        val user = UserManager.getCurrentUser()
        val me = user?.pubkey
        val iAmPayer = walletInfo?.fromPubkey == me
        val iAmReceiver = walletInfo?.toPubkey == me

        L.d("$isFromSelf $iAmPayer $iAmReceiver ${walletInfo?.toJson()}")

        // Timeout, claim and refund append their status after a space whatever the side; a plain
        // transfer appends text with no space, and only when isFromSelf. Receiver is checked
        // before payer, so if both pubkeys are the current user the awaiting text wins. With no
        // parsed walletInfo no branch matches and the bare label is returned.
        when {
            walletInfo?.type == "transfer_timeout" -> {
                tip = "$tip ${getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_expired)}"
            }

            walletInfo?.type == "transfer_claim" -> {
                tip = "$tip ${getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_received)}"
            }

            walletInfo?.type == "transfer_refund" -> {
                tip = "$tip ${getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_rejected)}"
            }

            walletInfo?.type == "transfer" -> {
                if (isFromSelf) {
                    if (iAmReceiver) tip += getStr(R.string.crypto_wallet_cct_chat_list_last_msg_receiver_transfer_awaiting)
                    else if (iAmPayer) tip += getStr(R.string.crypto_wallet_cct_chat_list_last_msg_payer_transfer_received)
                    else tip += getStr(R.string.crypto_wallet_gt_no_acceptance_required)
                }
            }

        }
        return tip
    }


    if (type == MessageType.OFFICIAL_ACCOUNT_ARTICLE.value) {
        return "[${getStr(R.string.chat_content_type_official_account_article)}] $content"
    }

    if (type == MessageType.OFFICIAL_ACCOUNT.value) {
        return "[${getStr(R.string.chat_content_type_official_account_card)}] $content"
    }

    if (type == MessageType.RED_PACKET.value || type == MessageType.RED_PACKET_RANDOM.value) {
        var walletInfo: WalletInfo? = null
        if (walletJson != null) {
            try {
                val adapter = MoshiUtil.moshiBuild.adapter<WalletInfo>(
                    WalletInfo::class.java
                )
                walletInfo = adapter.fromJson(walletJson)
            } catch (e: Exception) {
                L.e(e)
            }
        }
        // The note follows the label with no separator; a missing note or unparsed walletInfo
        // leaves only the label. Both red-packet types share this text.
        return "[${getStr(R.string.crypto_wallet_grp_red_packet_label)}]" + (walletInfo?.note ?: "")

    }
    return content
}
}
