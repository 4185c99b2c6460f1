package com.belvivia.moss.base.model

//申请人数
data class WsGroupApplyItem(
    val latestApplyAt: Long,
    val pendingCount: Int
)
