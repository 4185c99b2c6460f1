package com.belvivia.moss.wallet.model

/**
 * 退款选项
 * @param contentRes 退款对应提示文字RES Id
 */
data class RedPacketRefundTip(val contentRes: Int)
