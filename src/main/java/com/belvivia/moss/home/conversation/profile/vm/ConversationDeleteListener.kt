/*
 * Listens on a relay subscription and completes a conversation delete once the relay acknowledges
 * the event whose id ConversationDeleteVM stored in its pubkey field. On a match it queues a
 * database task for the conversation and emits a success state on the view model's event channel.
 * The other callbacks do nothing.
 */
package com.belvivia.moss.home.conversation.profile.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.observer.SubscriptionListener
import app.repo.ConversationRepository
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.Event
import kotlinx.coroutines.launch

class ConversationDeleteListener(
    private val viewModel: ConversationDeleteVM,
    private val pubkey: String,
) : SubscriptionListener {
    override fun onOk(id: String) {
        if (id == viewModel.pubkey) {
            val t = ConversationTask2(ConversationRepository.instance, pubkey, 6)
            DatabaseExecutor.executor.execute(t)

            // The emit runs in a coroutine because onOk is not a suspending function. The success
            // state does not wait for the queued task to finish.
            viewModel.viewModelScope.launch {
                viewModel.eventChannel.emit(UiState.Success(true))
            }
        }
    }

    override fun onEvent(relay: String, event: Event, subscriptionId: String) = Unit

    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) = Unit

    override fun onEOSE(relay: String, subscriptionId: String) = Unit
}
