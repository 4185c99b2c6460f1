/*
 * Holds a forwarded message as an integer type code with nullable content and extra data.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.nostr.model.MessageExtra

data class ForwardRealMessage(
    val type: Int,
    val content: String?,
    val extra: MessageExtra?,
)
