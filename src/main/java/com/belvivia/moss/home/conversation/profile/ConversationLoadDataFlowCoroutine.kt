/*
 * Feeds each uiState value from the activity's ViewModel to a new ConversationGroupInfoCollector
 * built from the activity and the helper.
 */
package com.belvivia.moss.home.conversation.profile

import app.contact2.MemberSelectionHelper

import app.binding.BindingHolder

/**
 * 加载会话资料协程 - 最内层，收集 ViewModel 的状态流
 */
suspend fun conversationLoadDataFlowCoroutine(
    activity: ConversationProfileActivity,
    vb: MemberSelectionHelper
    
) {
    activity.viewModel.uiState.collect(
        ConversationGroupInfoCollector(
            activity,
            vb,
            
        )
    )
}
