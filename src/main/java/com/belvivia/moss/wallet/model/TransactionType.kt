/*
 * Maps the type strings stored on transaction records to string resource ids for labels, and looks
 * them up by string through valueOfType. Several types share a label: transfer and transfer_claim,
 * transfer_refund and transfer_timeout, and all three red envelope kinds.
 */
package com.belvivia.moss.wallet.model

import orzs.faawt.ckj_20260322175801.R

enum class TransactionType(val type: String, val desc: Int) {
    DEPOSIT("deposit", R.string.crypto_wallet_txs_list_page_picker_tx_types_deposit),
    WITHDRAW("withdraw", R.string.crypto_wallet_txs_list_page_picker_tx_types_withdrawal),
    WITHDRAW_REFUND(
        "withdraw_refund",
        R.string.crypto_wallet_txs_list_type_withdrawal_refund
    ),
    TRANSFER("transfer", R.string.crypto_wallet_cct_pcp_tx_type_content_transfer),
    TRANSFER_REFUND("transfer_refund", R.string.universal_transfer_refund_text),
    TRANSFER_CLAIM("transfer_claim", R.string.crypto_wallet_cct_pcp_tx_type_content_transfer),
    TRANSFER_TIMEOUT("transfer_timeout", R.string.universal_transfer_refund_text),
    RED_ENVELOPE("red_envelope", R.string.crypto_wallet_grp_red_packet_label),
    RED_ENVELOPE_CLAIM("red_envelope_claim", R.string.crypto_wallet_grp_red_packet_label),
    RED_ENVELOPE_REFUND("red_envelope_refund", R.string.crypto_wallet_grp_red_packet_label);

    companion object {
        fun valueOfType(type: String?): TransactionType? {
            // Matching is exact and case-sensitive, so null or an unlisted string such as
            // "Deposit" returns null.
            return entries.firstOrNull { it.type == type }
        }
    }
}
