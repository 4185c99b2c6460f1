/*
 * Each collected BotProfile sets the current user's botKey to its nostrPubkey and passes that user
 * to markLoggedIn; with no current user, the value is ignored.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.res.BotProfile
import kotlinx.coroutines.flow.FlowCollector

object BotKeyCollector : FlowCollector<BotProfile> {
    override suspend fun emit(value: BotProfile) {
        UserManager.getCurrentUser()?.apply {
            botKey = value.nostrPubkey
            UserManager.markLoggedIn(this)
        }
    }
}
