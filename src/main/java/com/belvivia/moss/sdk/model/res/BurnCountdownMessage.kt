package com.belvivia.moss.sdk.model.res

/** A message counting down to its burn: chat, message id, time seen, burn time and TTL (seconds). */
data class BurnCountdownMessage(
    val chatId: String,
    val msgId: String,
    val time: Long,
    val burnAt: Long,
    val ttl: Long
)
