/*
 * Holds one red packet's order, token, parties and covers; status is the only field that can
 * change after construction.
 */
package com.belvivia.moss.sdk.nostr.model

data class RedPacketMessage(
    val orderId: String,
    val symbol: String,
    val icon: String?,
    val amount: String,
    val from: String,
    val to: String?,
    var status: String,
    val note: String?,
    val miniCover: String?,
    val fullCover: String?
)
