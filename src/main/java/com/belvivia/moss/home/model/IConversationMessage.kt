/*
 * Base model for chat messages that shares a sender flag, the conversation record, two selection
 * toggles, a burn progress value and a time-to-live parsed once from the record's extra JSON;
 * subclasses pass their overridden isSelf and conversation to this constructor.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken

abstract class IConversationMessage(open var isSelf: Boolean, open var conversation: ConversationItemDto) {

    private var isSelected = false

    private var selectEnable = false

    /**
     * The two toggles are independent, so turning selection off leaves isSelected as it was.
     */
    fun selectEnableToggle() {
        selectEnable = !selectEnable
    }

    fun selectToggle() {
        isSelected = !isSelected
    }

    var burnProgress = 0.0

    // Time-to-live read from the message's extra JSON, 0 when absent or unparsable
    val ttl: Long by lazy {
        // The lazy block runs only on first read, so replacing conversation afterwards leaves ttl
        // unchanged.
        conversation.extra?.let {
            try {
                val ext =
                    MoshiUtil.moshiBuild.adapter<MessageExtra>(object :
                        TypeToken<MessageExtra?>() {}.type).fromJson(it)
                // A JSON null body gives a null ext here, which also ends as 0.
                ext?.ttl
            } catch (e: Exception) {
                L.e(e)
                null
            }
        } ?: 0L
    }
}
