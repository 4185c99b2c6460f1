package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.conversation.vm.TeamVM

// Collects the team view model's message flow into a single collector.
suspend fun TeamConversationFragment.teamConversationFlow() {
    (viewModel as TeamVM).messageFlow.collect(ServerMetadataCollector(this))
}
