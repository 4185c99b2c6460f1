/*
 * Turns each reject-result state into feedback on the transaction detail activity. Loading shows
 * the loading indicator. Success hides it, calls cancelTransaction for the activity's id and, when
 * a current user exists, unwraps the order's event and applies its status-update event. Error
 * hides the indicator and then either shows a toast, returns silently, or registers a dialog
 * listener and shows an alert carrying the error code.
 */
package com.belvivia.moss.wallet.transaction

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.handleTransferStatus
import com.belvivia.moss.base.manager.unwrap
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.TransactionOrder
import com.belvivia.moss.wallet.transaction.vm.TransactionDetailViewModel
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector<T>(activity: TransactionDetailActivity) :
    FlowCollector<T> {
    private val activity: TransactionDetailActivity

    init {
        this.activity = activity
    }

    override suspend fun emit(rejectResult: T) {
        // Only the UiState part of this cast is checked at run time; the TransactionOrder type
        // argument is not.
        val uiState = rejectResult as UiState<TransactionOrder>
        if (uiState is UiState.Loading) {
            activity.showLoading(true)
            return
        } else if (uiState is UiState.Success) {
            activity.hideLoading()
            val viewModel: TransactionDetailViewModel = activity.getViewModel()
            viewModel.cancelTransaction(activity.id)
            val user = UserManager.getCurrentUser();
            if (user != null) {
                // data!! throws if a success carries no order. A null event skips only the unwrap;
                // the status handling below still runs.
                val event = uiState.data!!.event
                if (event != null) {
                    unwrap(
                        event = event,
                        receiver = user,
                    )
                }
                handleTransferStatus(user, uiState.data!!.updateStatusEvent)
            }
            return
        } else if (uiState is UiState.Error) {
            activity.hideLoading()
            // Group membership errors appear as a toast of the error message with no dialog. An
            // uninitialised wallet returns without any feedback.
            if (uiState.e is ApiError.WalletSenderNotGroupMemberError || uiState.e is ApiError.WalletReceiverNotGroupMemberError) {
                Toaster.show(uiState.e.message)
                return
            } else if (uiState.e is ApiError.UserNotInitWalletError) {
                return
            }
            // The listener is registered with code 1 before the dialog is shown, so a positive
            // result finishes the activity. The registration is tied to the activity's lifecycle.
            activity.supportFragmentManager.setFragmentResultListener(
                "alert_dialog_request_key",
                activity,
                DialogResultListener(activity, 1)
            )
            val dialogFragment = AlertDialogFragment.newTextInstance(
                null,
                activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + uiState.e.code,
                null,
                R.string.crypto_wallet_general_i_got_it_btn
            )
            dialogFragment.show(activity.supportFragmentManager, "AlertDialogFragment")
            return
        }
    }
}
