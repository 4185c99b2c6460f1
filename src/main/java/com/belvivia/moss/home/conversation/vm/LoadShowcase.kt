/*
 * Builds two sample text messages, one flagged true and one false, each with a fresh random id and
 * text from string resources. It emits them on the view model's eventChannel as a Success triple
 * of step, the list and its size.
 */
package com.belvivia.moss.home.conversation.vm

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.getStr
import java.util.UUID

class LoadShowcase(private val viewModel: ConversationViewModel) {
    suspend fun run() {
        val ms = mutableListOf<TextConversationMessage>()
        val m1 = ConversationItemDto().apply {
            // The ids are random UUIDs, so each run produces new ids.
            id = UUID.randomUUID().toString()
            plaintext = getStr(R.string.settings_text_size_showcase_self)
        }
        ms.add(TextConversationMessage(true, m1))
        val m2 = ConversationItemDto().apply {
            id = UUID.randomUUID().toString()
            plaintext = getStr(R.string.settings_text_size_showcase_oppo)
        }
        ms.add(TextConversationMessage(false, m2))
        // The count is ms.size, which is always 2 here.
        viewModel.eventChannel.emit(UiState.Success(Triple(viewModel.step, ms, ms.size)))
    }
}
