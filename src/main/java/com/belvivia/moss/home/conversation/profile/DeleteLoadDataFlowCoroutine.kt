/*
 * Sends every uiState emission of the delete sheet's ViewModel to a DeleteStateCollector bound to
 * that fragment.
 */
package com.belvivia.moss.home.conversation.profile

/**
 * 删除会话数据加载协程 - 最内层，收集 ViewModel 的状态流
 */
suspend fun deleteLoadDataFlowCoroutine(
    fragment: ConversationDeleteSheetFragment
) {
    fragment.viewModel.uiState.collect(
        DeleteStateCollector(
            fragment
        )
    )
}
