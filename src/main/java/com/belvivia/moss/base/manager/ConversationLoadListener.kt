/*
 * Declares the callback that receives a room's loaded range, start to end, together with its
 * LoadMessagesTask.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.home.conversation.vm.LoadMessagesTask

/**
 * 消息加载回调
 */
interface ConversationLoadListener {

    companion object Holder

    fun onLoaded(
        roomId: String,
        start: Long,
        end: Long,
        task: LoadMessagesTask
    )

}
