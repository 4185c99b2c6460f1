package com.belvivia.moss.wallet.model

/**
 *
 * @param year 年份填充Long类型时间戳
 */
data class RedPacketHistoryYear(val year: Long)
