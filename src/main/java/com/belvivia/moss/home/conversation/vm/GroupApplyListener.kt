/*
 * Refreshes the conversation's group top area whenever a group application record is updated or
 * deleted; inserts cause no refresh.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import app.group.listeners.GroupApplyInfoListener

class GroupApplyListener(vm: ConversationViewModel) : GroupApplyInfoListener {

    private val viewModel = vm

    override fun onInserted(item: GroupApplyInfo) {
        return
    }

    override fun onUpdated(item: GroupApplyInfo) {
        viewModel.refreshGroupTop()
        return
    }

    override fun onDeleted(item: GroupApplyInfo) {
        viewModel.refreshGroupTop()
        return
    }

}
