/*
 * Pairs an amount with its symbol, both kept as plain strings.
 */
package com.belvivia.moss.wallet.model

data class RedPacketDetailReceiveAmount(
    val amount: String,
    val symbol: String
)
