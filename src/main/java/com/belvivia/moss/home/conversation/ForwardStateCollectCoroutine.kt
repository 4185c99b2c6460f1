/*
 * Collects resultFlow into a ForwardMessageStateCollector, suspending until the flow ends or the
 * caller's coroutine is cancelled.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.adapter.ConversationRecyclerHelper

internal suspend fun collectForwardState(
    fragment: ForwardMessageFragment,
    adapter: ConversationRecyclerHelper
) {
    fragment.getForwardViewModel().resultFlow.collect(
        ForwardMessageStateCollector(fragment, adapter)
    )
}
