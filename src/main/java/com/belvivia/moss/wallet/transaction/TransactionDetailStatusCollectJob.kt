package com.belvivia.moss.wallet.transaction

/**
 * TransactionDetailActivity的collectCancelState扩展函数
 * 从TransactionDetailActivity.kt中剥离的collect调用逻辑
 * 负责取消交易状态的收集
 */
internal suspend fun TransactionDetailActivity.collectCancelState(): Unit =
    viewModel.cancelState.collect(TransactionOrderStateCollector(this))
