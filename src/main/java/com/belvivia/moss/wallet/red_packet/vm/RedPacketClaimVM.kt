/*
 * Starts red packet claims and status checks in the view model's scope, and updates the status
 * stored in a conversation's extra JSON. The two instance methods hand their arguments to
 * ClaimCoroutine and StatusCoroutine. The static helper reads the conversation, decodes its extra,
 * sets the status and writes the JSON back.
 */
package com.belvivia.moss.wallet.red_packet.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.RedPacketMessageStatus
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.wallet.model.RedPacketClaimInfo
import com.belvivia.moss.wallet.red_packet.OpenPacketCallback
import app.repo.ConversationRepository
import kotlinx.coroutines.launch

class RedPacketClaimVM: StateViewModel<RedPacketClaimInfo>() {

    fun claimRedPacket(claimId: String, redPacketId: String?, userId: String?, claimCode: String?) {
        viewModelScope.launch {
            // redPacketId is passed as packetId, userId as sender, and claimCode as redPacketId.
            ClaimCoroutine(
                packetId = redPacketId,
                sender = userId,
                owner = this@RedPacketClaimVM,
                redPacketId = claimCode,
                claimId = claimId
            )
        }
    }

    fun checkStatus(redPacketId: String, listener: OpenPacketCallback) {
        viewModelScope.launch {
            StatusCoroutine(redPacketId, listener)
        }
    }

    companion object {
        /**
         * Static for Java callers; it does nothing when the conversation cannot be read or is
         * absent.
         */
        @JvmStatic
        fun setRedPacketStatus(convId: String, status: RedPacketMessageStatus) {
            var resp = try {
                ConversationRepository.instance.getConversation(convId)
            } catch (e: Throwable) {
                L.e(e)
                if (MossSdk.app.isDebug) L.e("DBException: ", e)
                null
            }
            if(resp != null){
                // Falls back to an empty extra when the stored JSON is missing or unreadable
                val extra1 = resp.extra?.let {
                    try {
                        return@let MoshiUtil.moshiBuild.adapter<MessageExtra>(MessageExtraTypeToken().type)
                            .fromJson(it)
                    } catch (e: Exception) {
                        L.e(e)
                        return@let null
                    }
                } ?: MessageExtra()
                // Only the status field is changed; when the fallback was used, the written JSON
                // holds a default MessageExtra with just this status set.
                extra1.status = status.status

                ConversationRepository.instance.updateExtras(convId, toJson(extra1));
            }

        }
    }
}
