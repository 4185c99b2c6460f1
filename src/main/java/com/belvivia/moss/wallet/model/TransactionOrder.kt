/*
 * Groups nullable transaction data with its event and status-update event.
 */
package com.belvivia.moss.wallet.model

import com.belvivia.moss.sdk.nostr.model.Event

data class TransactionOrder(
    val transactionData: TransactionData?,
    val event: Event?,
    val updateStatusEvent: Event?
)
