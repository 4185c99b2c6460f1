/*
 * Holds a wallet order ID and type, plus optional sender and receiver pubkeys and a note.
 */
package com.belvivia.moss.base.firebase.model

data class WalletInfo(
    val orderId: String,
    val type: String,
    val fromPubkey: String?,
    val toPubkey: String?,
    val note: String?
)
