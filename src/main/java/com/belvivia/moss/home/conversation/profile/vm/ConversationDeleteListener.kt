package com.belvivia.moss.home.conversation.profile.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.observer.SubscriptionListener
import app.repo.ConversationRepository
import app.repo.ConversationTask
import app.repo.DatabaseExecutor
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.Event
import kotlinx.coroutines.launch

class ConversationDeleteListener(
    private val viewModel: ConversationDeleteVM,
    private val pubkey: String,
) : SubscriptionListener {
    /**
     * Acts only on the acknowledgement whose id equals the view model's pubkey.
     */
    override fun onOk(id: String) {
        if (id == viewModel.pubkey) {
            // The local task (code 6) is queued before success is emitted, though it may not have
            // finished when the UI hears of it.
            val t = ConversationTask(ConversationRepository.instance, pubkey, 6)
            DatabaseExecutor.executor.execute(t)

            // emit suspends, so it runs in the view model scope rather than on the listener's
            // calling thread.
            viewModel.viewModelScope.launch {
                viewModel.eventChannel.emit(UiState.Success(true))
            }
        }
    }

    override fun onEvent(id: String?, event: Event?, relayUrl: String?) = Unit

    override fun notifyClosed(id: String, message: String?, relayUrl: String?) = Unit

    override fun onEOSE(id: String?, relayUrl: String?) = Unit
}
