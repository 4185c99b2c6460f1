package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.conversation.vm.ConversationViewModel

// Collects the conversation view model's message flow into a single collector.
suspend fun ConversationFragment.conversationFlow() {
    (viewModel as ConversationViewModel).messageFlow.collect(ConversationStateCollector(this))
}
