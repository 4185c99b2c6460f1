/*
 * Pairs a chat ID and chat type with whether that chat is muted.
 */
package com.belvivia.moss.base.firebase.model

class PushMute(
    val chatId: String,
    val chatType: Int,
    val isMute: Boolean
)
