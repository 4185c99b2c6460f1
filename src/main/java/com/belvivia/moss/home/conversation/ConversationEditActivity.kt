package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.sdk.model.dto.ConversationItemDto

/**
 * Target of conversation/edit: hands the recalled message to the open chat, whose input takes it back for re-editing.
 */
class ConversationEditActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent.getStringExtra("messageId")?.let { app.repo.ConversationRepository.queryConversationItemWithUser(it) }
        if (message != null) {
            CoroutineEventBus.post(RecallConversationMessage(true, message))
        }
        finish()
    }
}
