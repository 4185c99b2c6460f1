/*
 * Holds orderId, groupId and genPubkey as mutable strings that can be reassigned after
 * construction.
 */
package com.belvivia.moss.wallet.model

data class GroupTransferRequestParams(
    var orderId: String,
    var groupId: String,
    var genPubkey: String
)
