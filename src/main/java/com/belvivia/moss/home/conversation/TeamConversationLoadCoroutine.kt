package com.belvivia.moss.home.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Collects the team conversation flow while the fragment is at least CREATED.
suspend fun TeamConversationFragment.loadTeamConversation() {
    // Restarts the collection each time the lifecycle reaches CREATED and cancels it when the
    // lifecycle drops below that state.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        teamConversationFlow()
    }
}
