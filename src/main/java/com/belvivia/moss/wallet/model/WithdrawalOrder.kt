/*
 * Holds the id of a withdrawal order, which may be null.
 */
package com.belvivia.moss.wallet.model

data class WithdrawalOrder(
    val orderId: String?
)
