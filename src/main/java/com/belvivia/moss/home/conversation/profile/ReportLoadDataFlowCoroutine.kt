/*
 * Pipes the report ViewModel's uiState into a ReportStateCollector for the same fragment.
 */
package com.belvivia.moss.home.conversation.profile

/**
 * 举报数据加载协程 - 最内层，收集 ViewModel 的状态流
 */
suspend fun reportLoadDataFlowCoroutine(
    fragment: ReportBottomSheetFragment
) {
    fragment.viewModel.uiState.collect(
        ReportStateCollector(
            fragment
        )
    )
}
