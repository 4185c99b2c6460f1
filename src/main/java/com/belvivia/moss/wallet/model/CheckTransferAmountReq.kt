/*
 * Keeps symbol, transfer amount and recipient toPubkey as mutable strings, unparsed.
 */
package com.belvivia.moss.wallet.model

data class CheckTransferAmountReq(var symbol: String, var transferAmount: String, var toPubkey: String)
