/*
 * Wraps a single string so it can be passed around as its own type.
 */
package com.belvivia.moss.wallet.model

data class RedPacketDetailSenderTotal(val content: String)
