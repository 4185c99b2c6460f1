/*
 * Feeds each resultFlow value to a SearchResultCollector, and suspends until the flow completes or
 * the coroutine is cancelled.
 */
package com.belvivia.moss.search

class LoadDataStateCollector(private val activity: SearchActivity
) {
    suspend fun run() {
                // ==========================================
                // 核心逻辑：为 resultFlow 创建专属信使并订阅
                // ==========================================
                activity.viewModel.resultFlow.collect(
                    SearchResultCollector(activity)
                )

    }
}
