/*
 * Passes burn-countdown ticks to the conversation screen. A tick whose time is still before its
 * burnAt is emitted on stateFlow as a one-message Success with kindEdit and a count of 1.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.UiState
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.BurnCountdownListener
import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import kotlinx.coroutines.launch

class ConversationBurnListener(val viewModel: ConversationViewModel) : BurnCountdownListener {
    override fun onBurnCountdown(message: BurnCountdownMessage) {
        // Ticks at or after burnAt are dropped.
        if (message.time < message.burnAt) {
            viewModel.viewModelScope.launch {
                viewModel.stateFlow.emit(UiState.Success(Triple(viewModel.kindEdit, listOf(message), 1)))
            }
        }
    }
}
