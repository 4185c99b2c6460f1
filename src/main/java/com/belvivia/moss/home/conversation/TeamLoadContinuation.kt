/*
 * Runs loadTeamData each time the lifecycle reaches CREATED and cancels it when the lifecycle
 * drops below that state.
 */
package com.belvivia.moss.home.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun TeamConversationFragment.loadTeam() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        loadTeamData()
    }
}
