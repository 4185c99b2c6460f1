/*
 * Maps integer transaction status codes to string resource ids for display. Several codes share
 * one resource, so desc alone cannot tell statuses apart.
 */
package com.belvivia.moss.wallet.model

import orzs.faawt.ckj_20260322175801.R

enum class TransactionStatus(val status: Int, val desc: Int) {
    TransactionStatusProcessing(
        20,
        R.string.crypto_wallet_txs_transfer_status_pending
    ),
    /**
     * Shares the pending text with Processing, so both codes 20 and 25 look the same to the user.
     */
    TransactionStatusTransferWaiting(
        25,
        R.string.crypto_wallet_txs_transfer_status_pending
    ),
    TransactionStatusCompleted(30, R.string.crypto_wallet_txs_transfer_status_completed),
    TransactionStatusCancelled(40, R.string.crypto_wallet_txs_withdraw_status_failed),
    TransactionStatusTimeout(50, R.string.crypto_wallet_txs_withdraw_status_failed),
    TransactionStatusError(99, R.string.crypto_wallet_txs_withdraw_status_failed);

    companion object {
        fun valueOfStatus(status: Int?): TransactionStatus? {
            // Returns null for a null status and for any unlisted code, such as 10.
            return entries.firstOrNull { status != null && it.status == status }
        }
    }
}
