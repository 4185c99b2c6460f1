/*
 * Feeds the view model's UI state into a TeamStateCollector for this fragment.
 */
package com.belvivia.moss.home.conversation

internal suspend fun TeamConversationFragment.loadTeamData() {
    viewModel.uiState.collect(
        TeamStateCollector(this)
    )
}
