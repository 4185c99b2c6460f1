package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.res.BotProfile
import kotlinx.coroutines.flow.FlowCollector

// Stores the received bot public key on the current user.
internal object BotKeySaver : FlowCollector<BotProfile> {
    /**
     * Does nothing when no user is signed in; otherwise the bot key is written first and the user
     * is marked logged in again.
     */
    override suspend fun emit(value: BotProfile) {
        UserManager.getCurrentUser()?.let {
            it.botKey = value.nostrPubkey
            UserManager.markLoggedIn(it)
        }
    }
}
