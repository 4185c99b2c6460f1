/*
 * Handles clicks in the transaction detail list using the action code fixed at construction. Each
 * code reads the row's model as one specific type. It then opens another detail screen, routes to
 * the red packet page, asks the view model to act, shows a refund dialog, or leaves the screen.
 * The view id passed in is never consulted, so one instance does the same job for every view it is
 * registered on. Missing or empty ids end the click early with no action.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupKeyRepo
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.wallet.model.RedPacketTransactionDetailData
import com.belvivia.moss.wallet.model.TransactionCurrencyHeader
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.model.TransferTransactionDetailData
import com.belvivia.moss.wallet.model.WithdrawingInformation
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.belvivia.moss.wallet.transaction.vm.TransactionDetailViewModel
import com.xiaojinzi.component.impl.Router

/**
 * Click handlers of the transaction detail list, chosen by [action].
 */
internal class TransactionClickHandler(val activity: TransactionDetailActivity, val action: Int) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    /**
     * getModel is typed per branch, so each action code must be attached only to views whose row
     * model has the type that branch reads. For example, code 2 reads
     * TransferTransactionDetailData.
     */
    override operator fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        when (action) {
            0 -> {
                // Code 0 opens a new detail screen for the withdrawing order id, passing null as
                // the second argument.
                val withdrawingInformation = holder.getModel<WithdrawingInformation>()
                activity.startActivity(
                    TransactionDetailActivity.navigator(
                        activity,
                        withdrawingInformation.orderId,
                        null as String?
                    )
                )
                return
            }
            1 -> {
                activity.finish()
                return
            }
            2 -> {
                val transfer = holder.getModel<TransferTransactionDetailData>().transfer
                val orderId: String? = transfer.orderId
                // With no order id there is nothing to act on, so the click is dropped.
                if (orderId.isNullOrEmpty()) {
                    return
                }
                // Group transfers need the group's locally stored public key. If the key or its
                // pubkey is absent, the click silently does nothing.
                if (transfer.isGroupTransaction()) {
                    val groupKey: GroupKey? =
                        GroupKeyRepo.queryGroupKey(transfer.groupId)
                    if (groupKey == null) {
                        return
                    }
                    val pubkey: String? = groupKey.pubkey
                    if (pubkey == null) {
                        return
                    }
                    val groupId: String = transfer.groupId!!
                    (activity.getViewModel() as TransactionDetailViewModel).createTransfer(
                        orderId,
                        groupId,
                        pubkey
                    )
                    return
                }
                (activity.getViewModel() as TransactionDetailViewModel).fetchDetail(orderId)
                return
            }
            3 -> {
                // The one-element array is the format argument for the refund text. requireNoNulls
                // throws if the receiver's showName is null.
                val args = arrayOfNulls<Any>(1)
                val refundTransferInfo = holder.getModel<TransferTransactionDetailData>()
                // The listener is registered before the dialog is shown, with the activity as
                // lifecycle owner. This way a result posted under this request key reaches the
                // callback built with this row's transfer data.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    androidx.camera.core.streamsharing.EventResultCallback(29, activity, refundTransferInfo)
                )
                args[0] = refundTransferInfo.receiverUser.showName
                val newTextInstance =
                    AlertDialogFragment.newTextInstance(
                        null,
                        getStr(
                            R.string.crypto_wallet_cct_receiver_transfer_info_refund_popup_content_android,
                            *args.requireNoNulls()
                        ),
                        R.string.crypto_wallet_cct_receiver_transfer_info_refund_popup_cancel_btn,
                        R.string.crypto_wallet_cct_receiver_transfer_info_refund_popup_confirm_btn
                    )
                val supportFragmentManager = activity.supportFragmentManager
                newTextInstance.show(
                    supportFragmentManager,
                    "AlertDialogFragment"
                )
                return
            }
            4 -> {
                // Code 4 opens the related sub-transaction by its relation id, and only when that
                // id is present.
                val transactionCurrencyHeader = holder.getModel<TransactionCurrencyHeader>()
                val relationId = transactionCurrencyHeader.detail.relationId
                if (relationId.isNullOrEmpty()) {
                    return
                }
                activity.startActivity(
                    TransactionDetailActivity.navigator(
                        activity,
                        relationId,
                        null as String?
                    )
                )
                return
            }
            5 -> {
                val redPacketTransactionDetailData = holder.getModel<RedPacketTransactionDetailData>()
                var orderId: String? = null
                // Red envelope entries use their own order id, and every other red packet type
                // uses the relation id. For example, a type equal to RED_ENVELOPE.type takes
                // orderId.
                if (redPacketTransactionDetailData.redPacketDetail.type == TransactionType.RED_ENVELOPE.type) {
                    orderId = redPacketTransactionDetailData.redPacketDetail.orderId
                } else {
                    orderId = redPacketTransactionDetailData.redPacketDetail.relationId
                }
                if (orderId.isNullOrEmpty()) {
                    return
                }
                // The red packet page is reached through the router rather than
                // TransactionDetailActivity, with the chosen id passed as orderId.
                Router.with(activity)
                    .host("wallet")
                    .path("/red_packet_detail")
                    .putString("orderId", orderId)
                    .forward()
                return
            }
            6 -> {
                activity.onBackPressed()
                return
            }
            else -> {
                // Any unlisted code lands here. Setup registers code 7 for the withdraw submit
                // button, so that button runs the security check before withdrawing.
                activity.checkSecurityBeforeWithdraw()
            }
        }
    }
}
