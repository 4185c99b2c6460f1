package com.belvivia.moss.wallet.transaction

/**
 * TransactionDetailActivity的collectRejectState扩展函数
 * 从TransactionDetailActivity.kt中剥离的collect调用逻辑
 * 负责处理交易详情拒绝状态变更
 */
internal suspend fun TransactionDetailActivity.collectRejectState(): Unit =
    viewModel.rejectState.collect(TransactionDetailEventStateCollector(this))
