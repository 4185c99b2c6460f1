/*
 * Restarts collection of the profile state flow each time the activity reaches CREATED, and
 * cancels it when the lifecycle drops below that state.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.contact2.MemberSelectionHelper

/**
 * 加载会话资料协程 - 第二层，在 CREATED 状态下重复收集
 */
suspend fun conversationLoadDataCoroutine(
    activity: ConversationProfileActivity,
    
    vb: MemberSelectionHelper
) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        conversationLoadDataFlowCoroutine(
            activity,
            vb,
            
        )
    }
}
