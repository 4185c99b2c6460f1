/*
 * Holds the pubkey that BurnTTLSettingListener compares against relay acknowledgements and closed
 * subscription ids, finishing the screen on a match. Sends of the disappearing-message config are
 * forwarded to ConversationUtils within this view model's scope.
 */
package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import com.belvivia.moss.home.util.ConversationUtils
import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel

class BurnTTLSettingVM: StateViewModel<Any>() {
    var pubkey: String? = null

    /** Turns disappearing messages on or off for the chat with [otherPubkey]. */
    fun sendBurnConfig(
        otherPubkey: String?,
        config: BurnTTLConfig,
        isGroup: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        // A null target fails at once through onError, and nothing is sent.
        val target = otherPubkey ?: run { onError(); return }
        ConversationUtils.sendBurnConfig(target, config, isGroup, viewModelScope, onSuccess, onError)
    }
}
