/*
 * Records a read time on the current conversation room and syncs it, but only when the room is
 * found and flagged chatting.
 */
package com.belvivia.moss.home.conversation.vm

import app.repo.ConversationRoomRepo2
import com.belvivia.moss.base.manager.syncRoomExtraInfo

class UpdateReadTimeCoroutine constructor(

    private val readTime: Long,

    private val viewModel: ConversationViewModel

) {

    fun run() {

        ConversationRoomRepo2.findRoomSafely(viewModel.pubkey)?.let {

            if (it.chatting) {

                // This is set before the sync call so the room passed on already holds readTime.
                it.lastReadedAt = readTime

                syncRoomExtraInfo(it, viewModel.pubkey)

            }

        }

    }
}
