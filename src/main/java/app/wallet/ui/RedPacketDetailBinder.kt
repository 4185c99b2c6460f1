/*
 * Renders red packet transactions on the transaction detail screen and owns that screen's list
 * adapter. Constructing the binder builds the adapter through TransactionDetailSetup, which is
 * handed the binder itself, so the nullable fields here are reachable from it. The two
 * bindRedPacketDetail overloads fill either the full transfer-detail layout or one transfer-info
 * row from the same data. Each hides rows red packets do not use and picks the group or private
 * label. It then branches on transaction type and, for a sent packet (negative amount), on status.
 * Any other type or status shows a network-error toast and finishes the activity.
 */
package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setEndDrawable
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.sdk.model.res.WalletConfig
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.RedPacketTransactionDetailData
import com.belvivia.moss.wallet.model.TransactionStatus
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import app.binding2.TransferDetailBinding
import com.belvivia.moss.wallet.databinding.RecyclerTransferInfoItemBinding
import com.hjq.toast.Toaster
import java.math.BigDecimal
import java.math.MathContext
import orzs.faawt.ckj_20260322175801.R

/**
 * The layout manager is set and the adapter built in init, so adapter is ready as soon as the
 * constructor returns; the activity is used only there and is not stored.
 */
class RedPacketDetailBinder(
    activity: TransactionDetailActivity,
    recycler: RecyclerView,
) {
    var selectedText: String? = null
    var currentText: String? = null

    /** Fiat rate of the withdraw currency; the withdraw row multiplies its received amount by it. */
    var exchangeRate: String? = null

    /**
     * The "type" extra of TransactionDetailActivity ("type_transaction_list" when opened from the
     * transaction list).
     */
    var sourceType: String? = null
    var walletConfig: WalletConfig? = null
    var detailKey: String? = null
    val adapter: BindingAdapter

    /**
     * linear() sets the layout manager before setup attaches the adapter; setup returns the
     * adapter configured by the TransactionDetailSetup block.
     */
    init {
        recycler.linear()
        adapter =
            recycler.setup(TransactionDetailSetup(this@RedPacketDetailBinder, activity))
    }

    companion object {
        /**
         * Fills the full-screen transfer detail layout. Gas, total amount, pubkey and note rows
         * are hidden first, and the remaining rows are set per type and status. On an unknown type
         * or status the method returns after toasting and finishing, so views set before that
         * point keep their values.
         */
        fun bindRedPacketDetail(
            detail: RedPacketTransactionDetailData,
            transferBinding: TransferDetailBinding,
            activity: TransactionDetailActivity
        ) {
            with(transferBinding) {
                transferAvatar.setImageResource(R.drawable.ic_wallet_red_packet_round)
                transferGas.hide()
                transferGasDetail.hide()
                transferTotalAmount.hide()
                transferTotalAmountDetail.hide()
                transferPubkey.hide()
                transferPubkeyDetail.hide()
                transferNote.hide()
                transferNoteDetail.hide()

                val transaction = detail.redPacketDetail
                // RANDOM and IDENTICAL packets count as group packets; any other type, or a null
                // redEnvelopeInfo, gets the private-packet label.
                if (transaction.redEnvelopeInfo?.redEnvelopeType == RedPacketType.RANDOM.type ||
                    transaction.redEnvelopeInfo?.redEnvelopeType == RedPacketType.IDENTICAL.type
                ) {
                    transferTypeDetail.text =
                        getStr(R.string.crypto_wallet_txs_grp_detail_group_packet_label)
                } else {
                    transferTypeDetail.text =
                        getStr(R.string.crypto_wallet_txs_prp_detail_private_packet_label)
                }
                // The order id is shown as received; only its title changes between the normal and
                // refund order-number labels below.
                transferOrderIdDetail.text = transaction.orderId


                // The sign on the amount follows direction: a sent packet shows minus, while
                // claims and refunds show plus. For example, amount 5 with symbol S reads "-5 S"
                // for a sent packet.
                when (transaction.type) {
                    TransactionType.RED_ENVELOPE.type -> {//红包支出
                        transferOrderId.text = getStr(R.string.crypto_wallet_txs_grp_detail_transaction_order_no_label)
                        transferAmount.text =
                            "-${transaction.amount} ${transaction.symbol}"
                        redPacketInfo.show()
                        redPacketInfoDetail.show()

                        // Only sent packets branch on status; claims and refunds render the same
                        // whatever their status.
                        when (transaction.status) {
                            TransactionStatus.TransactionStatusTimeout.status,
                            TransactionStatus.TransactionStatusCancelled.status -> {
                                // Timed-out and cancelled packets are labeled as sent, styled with
                                // the error background and color, and treated as refunded.
                                transferTarget.text = getStr(R.string.crypto_wallet_grp_red_packet_label)+
                                        "-${getStr(R.string.crypto_wallet_grp_history_sent_page_title)}"
                                transactionStatusBg.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                                transactionStatus.apply {
                                    setTextColor(activity.getColor(R.color.error_5))
                                    setEndDrawable(R.drawable.ic_wallet_transaction_timeout)
                                }
                                // A missing or empty remaining amount counts as zero. The
                                // comparison ignores scale, so "1.0" and "1" are equal; a
                                // non-numeric amount throws.
                                if (BigDecimal(
                                        transaction.redEnvelopeInfo?.remainingAmount.orEmpty()
                                            .ifEmpty { "0" },
                                        MathContext.UNLIMITED
                                    ).compareTo(BigDecimal(transaction.amount)) != 0
                                ) {
                                    // Example: amount "10" with remaining "3" compares unequal, so
                                    // this partial banner shows and the refund line ends in "3"
                                    // plus the symbol. Remaining "10.00" compares equal and takes
                                    // the full branch below. Both branches use the same prefix
                                    // label and differ only in which amount follows it.
                                    transactionStatus.text =
                                        getStr(R.string.crypto_wallet_txs_grp_refunded_partial_status_banner)
                                    redPacketRefundDetail.text =
                                        "${getStr(R.string.crypto_wallet_txs_grp_refunded_partial_label)}" +
                                                "${transaction.redEnvelopeInfo?.remainingAmount}" +
                                                "${transaction.symbol}"
                                } else {
                                    transactionStatus.text =
                                        getStr(R.string.crypto_wallet_txs_grp_refunded_full_label)
                                    // Full refund: the refund line shows the whole transaction
                                    // amount followed by the symbol, with no space between them.
                                    redPacketRefundDetail.text =
                                        getStr(R.string.crypto_wallet_txs_grp_refunded_partial_label) +
                                                "${transaction.amount}" +
                                                "${transaction.symbol}"
                                }
                                // The related-order control is shown only for a non-empty
                                // relationId; this branch sets no text on it.
                                if (!transaction.relationId.isNullOrEmpty()) {
                                    transferRelationOrder.show()
                                } else {
                                    transferRelationOrder.hide()
                                }
                                // Paid time comes from createdAt and refund time from finishedAt,
                                // both as millisecond timestamps.
                                transferTime.text = getStr(R.string.crypto_wallet_txs_grp_detail_paid_time_label)
                                transferTimeDetail.text = TimeUtils.getYYYYMMDDHHmmByMs(transaction.createdAt)
                                transferReceiveTime.text =
                                    getStr(R.string.crypto_wallet_txs_grp_detail_refund_time_label)
                                transferReceiveTimeDetail.text = TimeUtils.getYYYYMMDDHHmmByMs(transaction.finishedAt)
                                // The refund rows are shown only in this timed-out or cancelled
                                // branch.
                                redPacketRefund.show()
                                redPacketRefundDetail.show()
                            }

                            // Processing, completed and transfer-waiting all get the success
                            // banner and style; only the paid time is shown, and the receive-time
                            // row is hidden.
                            TransactionStatus.TransactionStatusProcessing.status,
                            TransactionStatus.TransactionStatusCompleted.status,
                            TransactionStatus.TransactionStatusTransferWaiting.status,
                            -> {
                                transferTarget.text = getStr(R.string.crypto_wallet_grp_red_packet_label)+
                                        "-${getStr(R.string.crypto_wallet_grp_history_sent_page_title)}"
                                transactionStatusBg.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                                transactionStatus.apply {
                                    setTextColor(activity.getColor(R.color.brand_7))
                                    setEndDrawable(R.drawable.ic_wallet_tx_detail_complete)
                                }
                                transactionStatus.text =
                                    getStr(R.string.crypto_wallet_cct_pcp_header_text_success)
                                transferTime.text = getStr(R.string.crypto_wallet_txs_grp_detail_paid_time_label)
                                transferTimeDetail.text = TimeUtils.getYYYYMMDDHHmmByMs(transaction.createdAt)
                                transferReceiveTime.hide()
                                transferReceiveTimeDetail.hide()
                            }

                            else -> {
                                // An unrecognized status of a sent packet aborts the binding: the
                                // toast shows, the activity finishes and the method returns
                                // without touching the time rows.
                                Toaster.show(R.string.toast_network_error)
                                activity.finish()
                                return
                            }
                        }
                    }

                    // A claim names the sender via senderUser.showName and shows only the received
                    // time, taken from finishedAt; the paid-time row is hidden.
                    TransactionType.RED_ENVELOPE_CLAIM.type -> {//红包领取
                        transferOrderId.text = getStr(R.string.crypto_wallet_txs_grp_detail_transaction_order_no_label)
                        transferAmount.text =
                            "+${transaction.amount} ${transaction.symbol}"
                        transferTarget.text =
                            getStr(R.string.crypto_wallet_grp_red_packet_label)+
                                    "-${getStr(R.string.crypto_wallet_cct_from_payer_title)}" +
                                    "${detail.senderUser.showName}"
                        transactionStatusBg.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                        transactionStatus.apply {
                            setTextColor(activity.getColor(R.color.brand_7))
                            setEndDrawable(R.drawable.ic_wallet_tx_detail_complete)
                        }
                        transactionStatus.text =
                            getStr(R.string.crypto_wallet_txs_grp_received_status_banner)
                        transferReceiveTime.text =
                            getStr(R.string.crypto_wallet_cct_received_time_title)
                        transferReceiveTimeDetail.text =
                            TimeUtils.getYYYYMMDDHHmmByMs(transaction.finishedAt)
                        transferTime.hide()
                        transferTimeDetail.hide()
                        // Claims show the packet info rows, as sent packets do; the refund branch
                        // does not touch them.
                        redPacketInfo.show()
                        redPacketInfoDetail.show()
                    }

                    // A refund uses the refund order-number title and hides the packet type rows.
                    // When relationId is non-empty, it shows the related-order control labeled to
                    // open the original order.
                    TransactionType.RED_ENVELOPE_REFUND.type -> {//红包退款
                        transferOrderId.text = getStr(R.string.crypto_wallet_txs_grp_detail_refund_order_no_label)
                        transferAmount.text =
                            "+${transaction.amount} ${transaction.symbol}"
                        transferTarget.text =
                            getStr(R.string.crypto_wallet_grp_red_packet_label)+
                                    "-${getStr(R.string.universal_transfer_refund_text)}"
                        transactionStatusBg.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                        transactionStatus.apply {
                            setTextColor(activity.getColor(R.color.error_5))
                            setEndDrawable(R.drawable.ic_wallet_transaction_timeout)
                        }
                        // The refund banner text here is the fixed refund label, not computed from
                        // amounts as in the timed-out sent branch.
                        transactionStatus.text =
                            getStr(R.string.crypto_wallet_txs_grp_refunded_partial_label)
                        if (!transaction.relationId.isNullOrEmpty()) {
                            transferRelationOrder.text =
                                getStr(R.string.crypto_wallet_txs_refund_detail_view_original)
                            transferRelationOrder.show()
                        } else {
                            transferRelationOrder.hide()
                        }
                        transferReceiveTime.text =
                            getStr(R.string.crypto_wallet_txs_grp_detail_refund_time_label)
                        transferReceiveTimeDetail.text =
                            TimeUtils.getYYYYMMDDHHmmByMs(transaction.finishedAt)
                        transferTime.hide()
                        transferTimeDetail.hide()
                        transferType.hide()
                        transferTypeDetail.hide()
                    }

                    else -> {
                        // Any other transaction type gets the same toast, finish and early return.
                        Toaster.show(R.string.toast_network_error)
                        activity.finish()
                        return
                    }
                }
            }
        }

        /**
         * Fills a transaction-detail list row (the transfer info item) for a red packet
         * transaction: amount, status banner, order number and times. An unknown type or status
         * shows a network-error toast and closes the activity, like the full-screen variant.
         */
        fun bindRedPacketDetail(
            detail: RedPacketTransactionDetailData,
            row: RecyclerTransferInfoItemBinding,
            activity: TransactionDetailActivity
        ) {
            // Same flow as the full-screen overload but against the row binding. The expiry tip,
            // accept button, auto-deposit and tip views start hidden, and tvTip is shown again
            // only for a timed-out or cancelled sent packet.
            with(row) {
                // Rows that never apply to red packets.
                ivAvatar.setImageResource(R.drawable.ic_wallet_red_packet_round)
                tvFeeTitle.hide()
                tvFee.hide()
                tvTotalTitle.hide()
                tvTotal.hide()
                tvReceiverTitle.hide()
                tvReceiver.hide()
                tvNoteTitle.hide()
                tvNote.hide()
                btnAccept.hide()
                tvExpiryTip.hide()
                tvAutoDeposit.hide()
                tvTip.hide()

                val transaction = detail.redPacketDetail
                // Same rule as above: RANDOM or IDENTICAL means group; anything else, including
                // missing envelope info, means private.
                val isGroupPacket = transaction.redEnvelopeInfo?.redEnvelopeType == RedPacketType.RANDOM.type ||
                    transaction.redEnvelopeInfo?.redEnvelopeType == RedPacketType.IDENTICAL.type
                tvType.text = getStr(
                    if (isGroupPacket) R.string.crypto_wallet_txs_grp_detail_group_packet_label
                    else R.string.crypto_wallet_txs_prp_detail_private_packet_label
                )
                tvOrderId.text = transaction.orderId

                // Local helpers keep the two status styles consistent: success takes a string
                // resource id and applies the complete background, brand color and check icon.
                fun success(text: Int) {
                    viewStatusBg.setBackgroundResource(R.drawable.bg_wallet_tx_status_complete)
                    tvStatus.setTextColor(activity.getColor(R.color.brand_7))
                    tvStatus.setEndDrawable(R.drawable.ic_wallet_tx_detail_complete)
                    tvStatus.text = getStr(text)
                }

                // refunded takes already-resolved text, so callers can pick the partial or full
                // string first; it applies the error background, color and timeout icon.
                fun refunded(text: String) {
                    viewStatusBg.setBackgroundResource(R.drawable.bg_wallet_tx_status_error)
                    tvStatus.setTextColor(activity.getColor(R.color.error_5))
                    tvStatus.setEndDrawable(R.drawable.ic_wallet_transaction_timeout)
                    tvStatus.text = text
                }

                // Title texts differ by type: sent and claimed use the transaction order-number
                // title, and refunds use the refund order-number title.
                when (transaction.type) {
                    TransactionType.RED_ENVELOPE.type -> {
                        tvOrderIdTitle.text = getStr(R.string.crypto_wallet_txs_grp_detail_transaction_order_no_label)
                        tvAmount.text = "-${transaction.amount} ${transaction.symbol}"
                        // The paid time is set before the status check, so it is filled even on
                        // the unknown-status path that closes the screen.
                        tvCreateTimeTitle.text = getStr(R.string.crypto_wallet_txs_grp_detail_paid_time_label)
                        tvCreateTime.text = TimeUtils.getYYYYMMDDHHmmByMs(transaction.createdAt)
                        when (transaction.status) {
                            TransactionStatus.TransactionStatusTimeout.status,
                            TransactionStatus.TransactionStatusCancelled.status -> {
                                // Partly claimed packets refund only the remaining amount.
                                val remaining = transaction.redEnvelopeInfo?.remainingAmount.orEmpty().ifEmpty { "0" }
                                // Example: amount "10" and remaining "3" give partial = true,
                                // while remaining "10.0" gives compareTo 0, so partial = false. A
                                // remaining value that is not a number, or a non-numeric amount,
                                // makes the BigDecimal constructor throw NumberFormatException.
                                val partial = BigDecimal(remaining, MathContext.UNLIMITED).compareTo(BigDecimal(transaction.amount)) != 0
                                refunded(
                                    getStr(
                                        if (partial) R.string.crypto_wallet_txs_grp_refunded_partial_status_banner
                                        else R.string.crypto_wallet_txs_grp_refunded_full_label
                                    )
                                )
                                // The tip shows the refunded amount: the remaining value when
                                // partial and the full amount otherwise, e.g. label + "3" + symbol
                                // for the example above. No space separates amount and symbol.
                                tvTip.text = getStr(R.string.crypto_wallet_txs_grp_refunded_partial_label) +
                                    (if (partial) remaining else transaction.amount) + "${transaction.symbol}"
                                tvTip.show()
                                tvFinishTimeTitle.text = getStr(R.string.crypto_wallet_txs_grp_detail_refund_time_label)
                                tvFinishTime.text = TimeUtils.getYYYYMMDDHHmmByMs(transaction.finishedAt)
                                // Each known-status branch sets finish-time visibility explicitly:
                                // shown with the refund time here, hidden on success, and shown
                                // with the received time for claims and refunds.
                                tvFinishTimeTitle.show()
                                tvFinishTime.show()
                            }

                            // Success statuses hide the finish-time row, leaving only the paid
                            // time.
                            TransactionStatus.TransactionStatusProcessing.status,
                            TransactionStatus.TransactionStatusCompleted.status,
                            TransactionStatus.TransactionStatusTransferWaiting.status -> {
                                success(R.string.crypto_wallet_cct_pcp_header_text_success)
                                tvFinishTimeTitle.hide()
                                tvFinishTime.hide()
                            }

                            else -> {
                                // Unknown sent-packet status: toast, finish, return; rows bound
                                // above keep their values.
                                Toaster.show(R.string.toast_network_error)
                                activity.finish()
                                return
                            }
                        }
                    }

                    TransactionType.RED_ENVELOPE_CLAIM.type -> {
                        tvOrderIdTitle.text = getStr(R.string.crypto_wallet_txs_grp_detail_transaction_order_no_label)
                        tvAmount.text = "+${transaction.amount} ${transaction.symbol}"
                        // Claims are always shown as received, whatever their status.
                        success(R.string.crypto_wallet_txs_grp_received_status_banner)
                        // A claim has one time, when it was received.
                        tvCreateTimeTitle.hide()
                        tvCreateTime.hide()
                        // A claim's received time uses finishedAt, the same field that holds the
                        // refund time for refunds.
                        tvFinishTimeTitle.text = getStr(R.string.crypto_wallet_cct_received_time_title)
                        tvFinishTime.text = TimeUtils.getYYYYMMDDHHmmByMs(transaction.finishedAt)
                        tvFinishTimeTitle.show()
                        tvFinishTime.show()
                    }

                    // A refund shows the refund label as its banner and only the refund time from
                    // finishedAt, and it hides the packet type value.
                    TransactionType.RED_ENVELOPE_REFUND.type -> {
                        tvOrderIdTitle.text = getStr(R.string.crypto_wallet_txs_grp_detail_refund_order_no_label)
                        tvAmount.text = "+${transaction.amount} ${transaction.symbol}"
                        refunded(getStr(R.string.crypto_wallet_txs_grp_refunded_partial_label))
                        tvCreateTimeTitle.hide()
                        tvCreateTime.hide()
                        tvFinishTimeTitle.text = getStr(R.string.crypto_wallet_txs_grp_detail_refund_time_label)
                        tvFinishTime.text = TimeUtils.getYYYYMMDDHHmmByMs(transaction.finishedAt)
                        tvFinishTimeTitle.show()
                        tvFinishTime.show()
                        tvType.hide()
                    }

                    else -> {
                        // Unknown transaction type: same toast, finish and early return.
                        Toaster.show(R.string.toast_network_error)
                        activity.finish()
                        return
                    }
                }
            }
        }
    }
}
