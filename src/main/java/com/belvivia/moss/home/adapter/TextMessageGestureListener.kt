package com.belvivia.moss.home.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import com.belvivia.moss.home.conversation.ConversationTextPreviewActivity
import com.belvivia.moss.home.model.TextConversationMessage

class TextMessageGestureListener(private val holder: ConversationMessageAdapter, private val message: TextConversationMessage) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val activity = holder.activity
        activity.startActivity(
            ConversationTextPreviewActivity.IntentBuilder.createIntent(
                activity,
                message.conversation.id
            )
        )
        return true
    }
}
