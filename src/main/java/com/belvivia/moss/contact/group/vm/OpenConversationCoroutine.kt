/*
 * Waits half a second, then routes from the group info activity to the conversation screen. It
 * passes this view model's pubkey as a private-group room. FLAG_ACTIVITY_CLEAR_TOP clears any
 * activities above an existing conversation instance.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import android.content.Intent
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.AppConstants
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.delay

suspend fun GroupInfoViewModel.openConversationCoroutine(activity: GroupInfoActivity) {
    delay(500)
    Router.with(activity)
        .host("conversation")
        .path("/")
        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putString("pubkey", this@openConversationCoroutine.pubkey)
        .putInt("type", ConversationRoomType.PRIVATE_GROUP.value)
        .forward(ActionDispatcher(24))
}
