/*
 * Handles each state of the detail screen's reject flow. A default state does nothing, loading
 * shows the spinner, and success hides it, calls cancelTransaction with the screen's id and, for a
 * signed-in user, unwraps the order's event if present and passes on its update-status event.
 * Every error hides the spinner. Group-membership errors then show a toast with the message, an
 * uninitialised wallet shows nothing, and any other error opens an alert with the error code.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.handleTransferStatus
import com.belvivia.moss.base.manager.unwrap
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

/**
 * TransactionDetailActivity的rejectState collect lambda
 * 从TransactionDetailActivity.kt中剥离的状态收集逻辑
 * 负责处理交易详情拒绝状态变更
 */
internal class TransactionDetailEventStateCollector<T>(val activity: TransactionDetailActivity) : FlowCollector<T> {
    /**
     * Unlike the approval collector, a state type that matches no branch throws here instead of
     * being ignored.
     */
    override suspend fun emit(it: T) {
    when (it) {
        is UiState.Default -> {}

        is UiState.Error -> {
            activity.hideLoading()
            when (it.e) {
                is ApiError.WalletSenderNotGroupMemberError,
                is ApiError.WalletReceiverNotGroupMemberError -> {
                    com.hjq.toast.Toaster.show(it.e.message)
                }

                is ApiError.UserNotInitWalletError -> {}

                else -> {
                    // This collector and the approval collector share the same request key, so
                    // whichever registered last receives the dialog result. Here the
                    // DialogResultListener is built with 4 instead of 3.
                    activity.supportFragmentManager.setFragmentResultListener(
                        "alert_dialog_request_key",
                        activity,
                        DialogResultListener(activity, 4)
                    )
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
        }

        is UiState.Loading -> activity.showLoading(true)

        is UiState.Success<*> -> {
            activity.hideLoading()
            activity.viewModel.cancelTransaction(activity.id)
            UserManager.getCurrentUser()?.let { user ->
                (it.data as TransactionOrder).event?.let { event -> unwrap(event, user) }
                handleTransferStatus(user, (it.data as TransactionOrder).updateStatusEvent)
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
}
