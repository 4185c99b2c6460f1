/*
 * Pairs a token ID with a withdrawal amount, both as mutable strings.
 */
package com.belvivia.moss.wallet.model

data class CheckWithdrawAmountReq(var tokenId: String, var withdrawAmount: String)
