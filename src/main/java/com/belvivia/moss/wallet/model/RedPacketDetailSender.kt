/*
 * Holds a name, an avatar and an optional remark; both type fields default to null when omitted.
 */
package com.belvivia.moss.wallet.model

import com.belvivia.moss.sdk.model.res.RedPacketType

data class RedPacketDetailSender(
    val name: String,
    val avatar: String,
    val remark: String?,
    val historyType: RedPacketHistoryType? = null,
    val type: RedPacketType? = null

)
