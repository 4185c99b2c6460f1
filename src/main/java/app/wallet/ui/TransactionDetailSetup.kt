/*
 * Plays one of two roles, chosen by constructor. Built as (state, activity), it configures the
 * transaction detail BindingAdapter: it maps each row model class to a layout chooser and wires
 * click handlers by view id. Built as (activity, state), it is itself the click handler for the
 * related-order entry and opens the linked transaction. The setup run registers a second instance
 * of this class for that view, so both roles share the same activity and state. Argument order
 * alone picks the mode, so swapping the arguments changes the behavior.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.home.adapter.AdapterSetupLambda
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.belvivia.moss.wallet.model.RedPacketTransactionDetailData
import com.belvivia.moss.wallet.model.TransactionButton
import com.belvivia.moss.wallet.model.TransactionCurrencyHeader
import com.belvivia.moss.wallet.model.TransactionNormal
import com.belvivia.moss.wallet.model.TransactionStatus
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.model.TransferSuccessInformation
import com.belvivia.moss.wallet.model.TransferTransactionDetailData
import com.belvivia.moss.wallet.model.WithdrawInformation
import com.belvivia.moss.wallet.model.WithdrawingInformation
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import java.lang.reflect.Modifier

/**
 * Mode 0 sets up the transaction detail list; mode 1 handles clicks on the related order entry.
 */
internal class TransactionDetailSetup : (Any, Any) -> Unit {
    /**
     * Set to 0 for setup or 1 for click handling, fixed by which constructor was used.
     */
    val mode: Int
    val activity: TransactionDetailActivity
    /**
     * Handed to the item binding dispatcher during setup, and carried into the click-handling
     * instance.
     */
    val state: RedPacketDetailBinder

    /**
     * Activity first selects mode 1, the related-order click handler.
     */
    constructor(activity: TransactionDetailActivity, state: RedPacketDetailBinder) {
        mode = 1
        this.activity = activity
        this.state = state
    }

    /**
     * State first selects mode 0, the adapter setup.
     */
    constructor(state: RedPacketDetailBinder, activity: TransactionDetailActivity) {
        mode = 0
        this.state = state
        this.activity = activity
    }

    /**
     * In mode 0 the receiver must be the BindingAdapter; in mode 1 it must be a view holder. In
     * both modes the value argument is unused.
     */
    override fun invoke(receiver: Any, value: Any) {
        when (mode) {
            0 -> {
                val bindingAdapter = receiver as BindingAdapter
                val typeMap = bindingAdapter.l
                val interfaceTypeMap = bindingAdapter.m
                // For each model class, a runtime reflection check on the interface modifier
                // decides which of the two maps receives the chooser. Every class therefore gets
                // exactly one entry.
                if (Modifier.isInterface(TransactionCurrencyHeader::class.java.modifiers)) {
                    interfaceTypeMap.put(
                        TransactionCurrencyHeader::class,
                        CurrencyHeaderBinderA(2)
                    )
                } else {
                    typeMap.put(
                        TransactionCurrencyHeader::class,
                        CurrencyHeaderBinderB(2)
                    )
                }
                if (Modifier.isInterface(TransactionNormal::class.java.modifiers)) {
                    interfaceTypeMap.put(TransactionNormal::class, TransactionDetailNormalBinderA(2))
                } else {
                    typeMap.put(TransactionNormal::class, TransactionDetailNormalBinderB(2))
                }
                if (Modifier.isInterface(TransactionButton::class.java.modifiers)) {
                    interfaceTypeMap.put(TransactionButton::class, TransactionDetailButtonItem())
                } else {
                    typeMap.put(TransactionButton::class, TransactionDetailButtonItemAlt())
                }
                if (Modifier.isInterface(WithdrawInformation::class.java.modifiers)) {
                    interfaceTypeMap.put(WithdrawInformation::class, TransactionConfirmItem())
                } else {
                    typeMap.put(WithdrawInformation::class, TransactionConfirmItemAlt())
                }
                // WithdrawingInformation and TransferSuccessInformation use the same chooser type
                // in both branches, so only the target map differs for them.
                if (Modifier.isInterface(WithdrawingInformation::class.java.modifiers)) {
                    interfaceTypeMap.put(WithdrawingInformation::class, TransactionWithdrawingItem())
                } else {
                    typeMap.put(WithdrawingInformation::class, TransactionWithdrawingItem())
                }
                if (Modifier.isInterface(TransferSuccessInformation::class.java.modifiers)) {
                    interfaceTypeMap.put(
                        TransferSuccessInformation::class,
                        TransferSuccessLayoutBinder()
                    )
                } else {
                    typeMap.put(TransferSuccessInformation::class, TransferSuccessLayoutBinder())
                }
                if (Modifier.isInterface(TransferTransactionDetailData::class.java.modifiers)) {
                    interfaceTypeMap.put(
                        TransferTransactionDetailData::class,
                        TransferInfoLayoutBinder()
                    )
                } else {
                    typeMap.put(TransferTransactionDetailData::class, TransferInfoItemBinderA(2))
                }
                if (Modifier.isInterface(RedPacketTransactionDetailData::class.java.modifiers)) {
                    interfaceTypeMap.put(
                        RedPacketTransactionDetailData::class,
                        TransferInfoItemBinderB(2)
                    )
                } else {
                    typeMap.put(RedPacketTransactionDetailData::class, TransferInfoItemBinderC(2))
                }
                if (Modifier.isInterface(EmptyItem::class.java.modifiers)) {
                    interfaceTypeMap.put(EmptyItem::class, ErrorWalletHomeBinderC(2))
                } else {
                    typeMap.put(EmptyItem::class, ErrorWalletHomeBinderE(2))
                }
                // The dispatcher carrying state and activity is stored on the adapter before any
                // click handlers are wired.
                bindingAdapter.g = ItemBindingDispatcher(6, state, activity)
                // Each onClick pairs a view id with a handler. The TransactionClickHandler codes
                // must match the model type of the rows holding that id. For example, btnAccept
                // uses code 2, which reads TransferTransactionDetailData.
                bindingAdapter.onClick(
                    intArrayOf(R.id.transaction_item_detail_back),
                    TransactionClickHandler(activity, 6)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.transaction_item_normal_content),
                    AdapterSetupLambda(17)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.tv_transfer_pubkey_detail),
                    AdapterSetupLambda(18)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.tv_transfer_order_id_detail),
                    AdapterSetupLambda(19)
                )
                // Code 7 has no branch of its own in TransactionClickHandler, so it falls to the
                // else branch and runs the withdraw security check.
                bindingAdapter.onClick(
                    intArrayOf(R.id.withdraw_submit),
                    TransactionClickHandler(activity, 7)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.view_details),
                    TransactionClickHandler(activity, 0)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.transfer_success_done),
                    TransactionClickHandler(activity, 1)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.btnAccept),
                    TransactionClickHandler(activity, 2)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.tvAutoDeposit),
                    TransactionClickHandler(activity, 3)
                )
                // This view gets a mode-1 instance of this class rather than a
                // TransactionClickHandler, and it shares this instance's activity and state.
                bindingAdapter.onClick(
                    intArrayOf(R.id.tv_transfer_relation_order),
                    TransactionDetailSetup(activity, state)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.transaction_item_sub_transaction),
                    TransactionClickHandler(activity, 4)
                )
                bindingAdapter.onClick(
                    intArrayOf(R.id.tv_red_packet_info_detail),
                    TransactionClickHandler(activity, 5)
                )
            }
            else -> {
                // Only transfer and red packet models are handled; a click on any other model type
                // does nothing.
                val model = (receiver as BindingAdapter.BindingViewHolder).getModel<Any?>()
                if (model is TransferTransactionDetailData) {
                    // A transfer links out only if its type is refund or timeout, or its status is
                    // timeout or cancelled. A transfer matching none of these does nothing, even
                    // when it has a relation id.
                    if (model.transfer.type == TransactionType.TRANSFER_REFUND.type
                        || model.transfer.type == TransactionType.TRANSFER_TIMEOUT.type
                        || model.transfer.status == TransactionStatus.TransactionStatusTimeout.status
                        || model.transfer.status == TransactionStatus.TransactionStatusCancelled.status
                    ) {
                        val relationId = model.transfer.relationId
                        if (!relationId.isNullOrEmpty()) {
                            // The linked detail opens with this activity's type, whereas
                            // TransactionClickHandler passes null in that position.
                            activity.startActivity(
                                TransactionDetailActivity.navigator(
                                    activity,
                                    relationId,
                                    activity.type
                                )
                            )
                        }
                    }
                } else if (model is RedPacketTransactionDetailData) {
                    // Red packets link out in every status except processing, the reverse of the
                    // transfer check above, which lists the states that are allowed.
                    if (model.redPacketDetail.status != TransactionStatus.TransactionStatusProcessing.status) {
                        val relationId = model.redPacketDetail.relationId
                        // An empty or null relation id leaves the click without effect, the same
                        // as for transfers.
                        if (!relationId.isNullOrEmpty()) {
                            activity.startActivity(
                                TransactionDetailActivity.navigator(
                                    activity,
                                    relationId,
                                    activity.type
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
