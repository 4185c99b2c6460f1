/*
 * Runs the report state collection while the fragment is at least CREATED, restarting it whenever
 * the lifecycle returns there.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 举报数据加载协程 - 第二层，在 CREATED 状态下重复收集
 */
suspend fun reportLoadDataCoroutine(
    fragment: ReportBottomSheetFragment
) {
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        reportLoadDataFlowCoroutine(
            fragment
        )
    }
}
