package com.belvivia.moss.home.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Collects the conversation flow while the fragment is at least CREATED.
suspend fun ConversationFragment.loadConversation() {
    // Restarts the collection on each return to CREATED and cancels it below that state.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        conversationFlow()
    }
}
