/*
 * Sends a friend application: the relationship update goes out through NostrClient, then the
 * signed application message is handled locally as if it had been received, so the current user's
 * own data reflects it at once; applyResult exposes the inherited event channel.
 */
package com.belvivia.moss.contact.add.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.handleIncomingMessage
import com.belvivia.moss.contact.vm.BaseContactApplyAndExternalInfoVM
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.model.RelationShip
import kotlinx.coroutines.launch

class ApplyFriendVM : BaseContactApplyAndExternalInfoVM() {

    val applyResult get() = eventChannel

    fun applyFriend(pubkey: String, ship: RelationShip, contractRemark: String) {
        // 更新好友关系
        updateFriend(pubkey, ship, contractRemark)
        // 本地处理已发出的申请消息
        val signEvent =
            NostrClient.applyDirectMessage(pubkey, ship)
        // Skipped when no user is logged in, even though the relationship update above has already
        // been sent.
        UserManager.getCurrentUser()?.let {
            handleIncomingMessage(signEvent, it)
        }
    }

    fun updateFriend(pubkey: String, ship: RelationShip, contractRemark: String) {
        val update = NostrClient.updateFriendShip(pubkey, ship)
        this.pubkey = update.id
        viewModelScope.launch {
            // An empty remark skips both the results entry and the alias resolution, so only the
            // relationship update takes effect.
            if (contractRemark.isNotEmpty()) {
                // 联系人别名
                val key = 2
                results[key] = false
                resolveContactId(pubkey, contractRemark)
            }
        }
    }
}
