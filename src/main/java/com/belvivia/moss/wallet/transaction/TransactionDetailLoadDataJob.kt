package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * TransactionDetailActivity的loadDetailData扩展函数
 * 从TransactionDetailActivity.kt中剥离的收集逻辑
 * 负责加载订单数据
 */
internal suspend fun TransactionDetailActivity.loadDetailData() =
    repeatOnLifecycle(Lifecycle.State.CREATED) { collectCancelState() }
