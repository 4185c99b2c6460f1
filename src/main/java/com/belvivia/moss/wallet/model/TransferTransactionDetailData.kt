package com.belvivia.moss.wallet.model

import com.belvivia.moss.sdk.model.dto.ContactItemDto

/**
 * Groups both parties with the transfer detail so one object carries everything a detail view
 * needs.
 */
data class TransferTransactionDetailData(
    val senderUser: ContactItemDto,
    val receiverUser: ContactItemDto,
    val transfer: TransactionDetail,
)
