package com.belvivia.moss.wallet.transaction

/**
 * TransactionDetailActivity的collectApprovalState扩展函数
 * 从TransactionDetailActivity.kt中剥离的collect调用逻辑
 * 负责处理交易详情订单状态变更
 */
internal suspend fun TransactionDetailActivity.collectApprovalState(): Unit =
    viewModel.approvalState.collect(TransactionApprovalStateCollector(this))
