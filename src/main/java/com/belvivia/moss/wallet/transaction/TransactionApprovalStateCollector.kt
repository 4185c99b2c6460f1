/*
 * Reacts to each state emitted by the detail screen's approval flow. Loading shows the spinner.
 * Success hides it, calls cancelTransaction with the screen's id and, for a signed-in user, passes
 * the order's event and update-status event to the transfer handlers. An error hides the spinner
 * and, unless the wallet is uninitialised, shows an alert carrying the error code.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.handleTransferEvent
import com.belvivia.moss.base.manager.handleTransferStatus
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

/**
 * TransactionDetailActivity的approvalState collect lambda
 * 从TransactionDetailActivity.kt中剥离的状态收集逻辑
 * 负责处理交易详情订单状态变更
 */
internal class TransactionApprovalStateCollector<T>(val activity: TransactionDetailActivity) : FlowCollector<T> {
    /**
     * T is unchecked, so the when dispatches on the runtime type, and any unmatched state falls to
     * the empty else and is dropped.
     */
    override suspend fun emit(it: T) {
    when (it) {
        is UiState.Loading -> activity.showLoading(true)

        is UiState.Success<*> -> {
            activity.hideLoading()
            activity.viewModel.cancelTransaction(activity.id)
            // Nothing is forwarded when there is no current user, and success data that is not a
            // TransactionOrder makes the cast throw ClassCastException.
            UserManager.getCurrentUser()?.let { user ->
                handleTransferEvent(user, (it.data as TransactionOrder).event, false)
                handleTransferStatus(user, (it.data as TransactionOrder).updateStatusEvent)
            }
        }

        is UiState.Error -> {
            activity.hideLoading()
            if (it.e !is ApiError.UserNotInitWalletError) {
                // The listener is registered before the dialog is shown so that the dialog's
                // result on this key reaches DialogResultListener. A later registration on the
                // same key replaces this one.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    DialogResultListener(activity, 3)
                )
                // The error code is appended straight after the localized text with no separator,
                // so code 500 shows the text followed immediately by 500.
                AlertDialogFragment.AlertDialogFactory
                    .newTextInstance(
                        null,
                        activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + it.e.code,
                        null,
                        R.string.crypto_wallet_general_i_got_it_btn
                    )
                    .show(activity.supportFragmentManager, "AlertDialogFragment")
            }
        }

        else -> {}
    }
}
}
