/*
 * Wraps a single TransactionDetail under the field name transaction.
 */
package com.belvivia.moss.wallet.model

data class TransactionDetailData(
    val transaction: TransactionDetail
)
