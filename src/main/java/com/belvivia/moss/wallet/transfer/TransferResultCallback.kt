/*
 * Handles the outcome of a transfer request for the transfer screen, and every result first clears
 * the loading indicator. A successful TransactionOrder becomes a success summary. That summary is
 * either verified in the activity's coroutine scope or, when the order carries an event, processed
 * for the current user before the transaction detail screen opens and this one closes. Errors
 * raise a dialog only while the screen is resumed.
 */
package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.handleTransferEvent
import com.belvivia.moss.base.manager.unwrap
import com.belvivia.moss.base.model.eventbus.FinishSelectContactEvent
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.wallet.model.TransactionOrder
import com.belvivia.moss.wallet.model.TransferSuccessInformation
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import redpacket.ResultCallback

internal class TransferResultCallback(
    private val activity: TransferActivity,
) : ResultCallback {

    override fun onSuccess(result: Any) {
        activity.hideLoading()
        // Results of any other type end here, with only the loading indicator hidden.
        if (result is TransactionOrder) {
            // A non-empty group member key marks a group transfer, so the contact selection flow
            // is told to finish.
            if (!activity.groupMemberPubkey.isNullOrEmpty()) {
                CoroutineEventBus.post(FinishSelectContactEvent())
            }
            val txData = result.transactionData
            // Absent transaction fields default to empty strings or zero, and the order hash comes
            // from the activity's pending value rather than from the order.
            val transferSuccessInformation = TransferSuccessInformation(
                orderType = txData?.type ?: "",
                orderId = txData?.orderId ?: "",
                orderHash = activity.pendingValue ?: "",
                finishedAt = txData?.finishedAt ?: 0L,
                iconUrl = activity.asset?.iconUrl ?: "",
                symbol = txData?.symbol ?: "",
                amount = txData?.amount ?: "",
                fee = txData?.fee ?: "",
                fromSdk = result.event == null,
            )
            // No event is the case flagged fromSdk above. Verification then runs in the activity's
            // lifecycle scope, so it is cancelled if the activity is destroyed.
            if (result.event == null) {
                activity.lifecycleScope.launch {
                    VerifySuccessSuspend(activity, transferSuccessInformation)()
                }
            } else {
                // With no current user the event is skipped, but the navigation and finish below
                // still happen.
                UserManager.getCurrentUser()?.let { user ->
                    if (activity.groupMemberPubkey.isNullOrEmpty()) {
                        handleTransferEvent(user, result.event, false)
                    } else {
                        // The event is non-null in this branch, so the assertion cannot fail.
                        unwrap(result.event!!, user)
                    }
                }
                TransactionDetailActivity.route(
                    context = activity,
                    transferSuccessInformation = transferSuccessInformation
                )
                activity.finish()
            }
        }
    }

    override fun onError(error: UiError) {
        activity.hideLoading()
        // Errors that arrive while the screen is not resumed are dropped without any dialog.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (error is ApiError.WalletReceiverNotGroupMemberError || error is ApiError.WalletSenderNotGroupMemberError
            ) {
                // Registers a no-op listener for the dialog's request key, tied to the activity's
                // lifecycle, so the dialog's result is consumed and ignored.
                activity.supportFragmentManager.setFragmentResultListener(
                    AlertDialogFragment.REQUEST_KEY,
                    activity,
                    { _, _ -> },
                )
                AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    title = R.string.crypto_wallet_gt_member_absent_popup_title,
                    message = activity.getString(R.string.crypto_wallet_gt_member_absent_popup_content),
                    positiveText = R.string.universal_i_got_it_button,
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            } else {
                activity.supportFragmentManager.setFragmentResultListener(
                    AlertDialogFragment.REQUEST_KEY,
                    activity,
                    { _, _ -> },
                )
                // The error code is appended directly to the message text, so a code of 1001 shows
                // the message immediately followed by 1001.
                AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    message = activity.getString(
                        R.string.crypto_wallet_cct_api_failure_on_entry_popup_content
                    ) + error.code,
                    positiveText = R.string.crypto_wallet_general_i_got_it_btn,
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            }
        }
    }

}
