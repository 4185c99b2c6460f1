/*
 * Pairs sender and receiver contacts with the detail of one red packet transaction.
 */
package com.belvivia.moss.wallet.model

import com.belvivia.moss.sdk.model.dto.ContactItemDto

data class RedPacketTransactionDetailData(
    val senderUser: ContactItemDto,
    val receiverUser: ContactItemDto,
    val redPacketDetail: RedPacketTransactionDetail,
)
