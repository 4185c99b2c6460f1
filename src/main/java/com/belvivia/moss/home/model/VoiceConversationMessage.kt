/*
 * Voice conversation message that adds an optional voice extra and mutable playback fields: a seek
 * position and a play state.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.VoiceExtra

open class VoiceConversationMessage(
    override var isSelf: Boolean, override var conversation: ConversationItemDto,
    val mediaExtra: VoiceExtra?, var seek: Int? = 0, var playState: Int = 0
): IConversationMessage(isSelf, conversation) {
    companion object {
        /**
         * These are the playState values, and the default of 0 matches neither constant.
         */
        const val PLAYING = 1
        const val FINISHED = 2
    }
}
