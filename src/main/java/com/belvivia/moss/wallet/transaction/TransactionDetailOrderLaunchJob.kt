package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * TransactionDetailActivity的launchApprovalCollect扩展函数
 * 从TransactionDetailActivity.kt中剥离的协程启动逻辑
 * 负责处理交易详情订单状态变更
 */
internal suspend fun TransactionDetailActivity.launchApprovalCollect() =
    repeatOnLifecycle(Lifecycle.State.CREATED) { collectApprovalState() }
