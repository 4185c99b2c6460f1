/*
 * Marks red packet history as sent or received; each constant carries a lowercase string.
 */
package com.belvivia.moss.wallet.model

/**
 * 红包历史详情类型
 */
enum class RedPacketHistoryType(val type: String) {
    SENT("sent"),
    RECEIVED("received")
}
