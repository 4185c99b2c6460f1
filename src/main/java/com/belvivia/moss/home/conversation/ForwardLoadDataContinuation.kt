/*
 * Feeds the forwarding result flow to a ForwardStateCollector for this fragment until the flow
 * completes.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.conversation.vm.ForwardMessageSender

internal suspend fun ForwardMessageFragment.collectForwardData() {
    (viewModel as ForwardMessageSender).resultFlow.collect(
        ForwardStateCollector(this)
    )
}
