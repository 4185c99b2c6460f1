/*
 * Turns transaction-detail UI states into screen content. Loading shows a spinner, and an error
 * replaces the list with one load-failed item. On success, transfer and red-envelope records go to
 * their own loaders, which are launched in the activity's lifecycle scope. Every other type is
 * built here into labelled rows in a fixed order: withdraw fee and received amount first, then
 * type, network or address, hash, order or refund ID, and creation time. The rows are set on the
 * adapter after a currency header, and the collector keeps no state of its own.
 */
package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.TransactionCurrencyHeader
import com.belvivia.moss.wallet.model.TransactionDetail
import com.belvivia.moss.wallet.model.TransactionNormal
import com.belvivia.moss.wallet.model.TransactionStatus
import com.belvivia.moss.wallet.model.TransactionType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

internal class TransactionDetailStateCollector<T>(
    private val activity: TransactionDetailActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is UiState.Loading -> {
                // Passes true to showLoading; hideLoading runs on both success and error.
                activity.showLoading(true)
            }

            is UiState.Success<*> -> {
                activity.hideLoading()
                val data = value.data as TransactionDetail
                // Transfer-family types are handed to GroupTransferLoader in a new coroutine, so
                // emit returns without waiting for the load.
                if (data.type == TransactionType.TRANSFER.type ||
                    data.type == TransactionType.TRANSFER_REFUND.type ||
                    data.type == TransactionType.TRANSFER_CLAIM.type ||
                    data.type == TransactionType.TRANSFER_TIMEOUT.type
                ) {
                    // With no current user, nothing is loaded or shown for these types.
                    if (UserManager.getCurrentUser() != null) {
                        activity.lifecycleScope.launch {
                            GroupTransferLoader(data, activity).load()
                        }
                    }
                } else if (data.type == TransactionType.RED_ENVELOPE.type ||
                    data.type == TransactionType.RED_ENVELOPE_CLAIM.type ||
                    data.type == TransactionType.RED_ENVELOPE_REFUND.type
                ) {
                    if (UserManager.getCurrentUser() != null) {
                        activity.lifecycleScope.launch {
                            RedPacketTransactionLoader(data, activity).load()
                        }
                    }
                } else {
                    // The order of the add calls below is the order of the rows on screen.
                    val detail = mutableListOf<TransactionNormal>()
                    val status = TransactionStatus.valueOfStatus(data.status)
                    // Both lookups may return null for unknown codes; the null type is handled
                    // when the type row is built.
                    val type = TransactionType.valueOfType(data.type)
                    // A withdrawal starts with fee and received amount, each built as value,
                    // space, symbol; for example, fee "0.5" and symbol "X" give "0.5 X".
                    if (type == TransactionType.WITHDRAW) {
                        detail.add(
                            TransactionNormal(
                                R.string.crypto_wallet_withdraw_select_network_sheet_platform_fee,
                                data.fee + " " + data.symbol,
                            )
                        )
                        detail.add(
                            TransactionNormal(
                                R.string.crypto_wallet_withdraw_detail_page_received_amt_title,
                                data.amount + " " + data.symbol,
                            )
                        )
                    }
                    detail.add(
                        TransactionNormal(
                            R.string.crypto_wallet_txs_list_page_picker_tx_types_title, type?.let {
                                // An unknown type leaves the type row's value empty instead of
                                // failing.
                                activity.getString(it.desc)
                            } ?: ""
                        )
                    )
                    // Withdrawals show network and destination address, withdraw refunds show
                    // neither, and every other type shows the network under the deposit label.
                    if (type == TransactionType.WITHDRAW) {
                        detail.add(
                            TransactionNormal(
                                R.string.crypto_wallet_withdraw_cfm_page_cfm_network_title,
                                data.network ?: "",
                                true,
                            )
                        )
                        // A null or empty address shows "--", and the third argument is true only
                        // when the address is non-empty.
                        detail.add(
                            TransactionNormal(
                                R.string.crypto_wallet_withdraw_cfm_page_withdrawal_addr_title,
                                data.toAddress?.ifEmpty { "--" } ?: "--",
                                data.toAddress?.isNotEmpty() == true
                            )
                        )
                    } else if (type != TransactionType.WITHDRAW_REFUND) {
                        detail.add(
                            TransactionNormal(
                                R.string.crypto_wallet_deposit_detail_page_network_left_title,
                                data.network ?: "",
                                true,
                            )
                        )
                    }
                    // The hash follows the same rule: "--" and false when null or empty.
                    detail.add(
                        TransactionNormal(
                            R.string.crypto_wallet_txs_detail_page_hash_title,
                            data.thirdPartyTxId?.ifEmpty { "--" } ?: "--",
                            data.thirdPartyTxId?.isNotEmpty() == true
                        )
                    )
                    // Refunds use the refund-ID label; in both branches the order ID falls back to
                    // "--" only when it is null, not when it is empty.
                    if (type == TransactionType.WITHDRAW_REFUND) {
                        detail.add(
                            TransactionNormal(
                                R.string.crypto_wallet_txs_detail_page_refund_id_title,
                                data.orderId ?: "--",
                                true,
                            )
                        )
                    } else {
                        detail.add(
                            TransactionNormal(
                                R.string.crypto_wallet_txs_detail_page_id_title,
                                data.orderId ?: "--",
                                true,
                            )
                        )
                    }
                    // The creation time is formatted from milliseconds.
                    detail.add(
                        TransactionNormal(
                            R.string.crypto_wallet_txs_detail_page_time_title,
                            TimeUtils.getYYYYMMDDHHmmByMs(data.createdAt)
                        )
                    )
                    // The header goes first and the rows follow in insertion order, replacing the
                    // adapter's models outright.
                    activity.adapter.adapter.models = listOf(
                        TransactionCurrencyHeader(data, type, status)
                    ).toMutableList<Any>().also {
                        it.addAll(detail)
                    }
                }
            }

            is UiState.Error -> {
                activity.hideLoading()
                // A single failure item replaces any earlier content.
                activity.adapter.adapter.models = listOf(
                    EmptyItem(R.string.service_general_load_failed_message)
                )
            }
        }
    }
}
