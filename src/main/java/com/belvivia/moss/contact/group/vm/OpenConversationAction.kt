/*
 * Opens the conversation screen for the owner's pubkey as a private-group chat, with the clear-top
 * flag so activities above an existing instance of that screen are closed, and passes an
 * ActionDispatcher to forward as the navigation callback.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import android.app.Activity
import android.content.Intent
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.AppConstants
import com.xiaojinzi.component.impl.Router

internal class OpenConversationAction(
    private val activity: Activity,
    private val owner: GroupInfoViewModel
) {
    fun run() {
        Router.with(activity)
            .host("conversation")
            .path("/")
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putString("pubkey", owner.pubkey)
            .apply {
                // Opens as a group chat when started from group info.
                val type = ConversationRoomType.PRIVATE_GROUP.value
                putInt("type", type);
            }
            .forward(ActionDispatcher(23))
    }
}
