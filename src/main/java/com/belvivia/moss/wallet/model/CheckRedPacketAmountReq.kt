/*
 * Keeps symbol, amount and count as mutable strings, with no numeric parsing.
 */
package com.belvivia.moss.wallet.model

data class CheckRedPacketAmountReq(var symbol: String, var redEnvelopeAmount: String, var redEnvelopeCount: String)
