/*
 * Queues a burn-countdown message in selectedMessages and waits 200 ms, so that messages from
 * calls made during the wait are handled together. It then updates the burn progress of every
 * queued message and clears the queue.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import kotlinx.coroutines.delay

internal suspend fun sendBurnCountdown(viewModel:ConversationFragment,it: BurnCountdownMessage) {
    viewModel.selectedMessages.add(it)
    delay(200)
    viewModel.selectedMessages.forEach {
        viewModel.messageAdapter?.updateBurnProgress(it)
    }
    viewModel.selectedMessages.clear()
}
