/*
 * Applies the states of a transaction-order request on the detail screen. Loading shows the
 * spinner. On success it calls cancelTransaction with the activity's id, and, when a current user
 * exists, passes the order's event and its status update to the transfer handlers. A failure other
 * than an uninitialised-wallet error opens an alert dialog and listens for its result.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.base.manager.handleTransferEvent
import com.belvivia.moss.base.manager.handleTransferStatus
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.TransactionOrder
import com.belvivia.moss.wallet.transaction.vm.TransactionDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class TransactionOrderStateCollector<T>(
    private val activity: TransactionDetailActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is UiState.Loading -> {
                activity.showLoading(true)
            }

            is UiState.Success<*> -> {
                activity.hideLoading()
                (activity.viewModel as TransactionDetailViewModel).cancelTransaction(activity.id)

                // Both handlers receive the same current-user value; both are skipped when there
                // is none.
                UserManager.getCurrentUser()?.let { address ->
                    handleTransferEvent(
                        address,
                        (value.data as TransactionOrder).event,
                        false,
                    )
                    handleTransferStatus(
                        address,
                        (value.data as TransactionOrder).updateStatusEvent
                    )
                }
            }

            is UiState.Error -> {
                activity.hideLoading()
                // Uninitialised-wallet errors get no dialog at all.
                if (value.e !is ApiError.UserNotInitWalletError) {
                    // The listener is registered before the dialog is shown, so the dialog's
                    // result under this request key reaches DialogResultListener with 2.
                    activity.supportFragmentManager.setFragmentResultListener("alert_dialog_request_key", activity, DialogResultListener(activity, 2))
                    // The error code is appended directly to the message text, with no separator.
                    AlertDialogFragment.newTextInstance(
                        title = null,
                        message = activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + value.e.code,
                        negativeText = null,
                        positiveText = R.string.crypto_wallet_general_i_got_it_btn,
                    ).show(activity.supportFragmentManager, "AlertDialogFragment")
                }
            }
        }
    }
}
