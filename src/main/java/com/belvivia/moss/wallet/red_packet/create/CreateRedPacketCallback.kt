/*
 * Receives the outcome of creating a red packet for CreateRedPacketActivity. On success it hides
 * loading and, for an order carrying an event, passes that event on with the current user and
 * closes the screen. On failure it hides loading and shows an alert, registering the alert's
 * result listener under the shared request key before showing it.
 */
package com.belvivia.moss.wallet.red_packet.create

import androidx.lifecycle.Lifecycle
import redpacket.ResultCallback
import com.belvivia.moss.base.manager.unwrap
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.wallet.model.TransactionOrder
import orzs.faawt.ckj_20260322175801.R

/**
 * Callback for red packet creation.
 */
class CreateRedPacketCallback(private val activity: CreateRedPacketActivity) : ResultCallback {
    override fun onSuccess(result: Any) {
        activity.dismissLoading()
        // Results that are not orders, and orders whose event is null, leave the screen open.
        if (result is TransactionOrder) {
            result.event?.let { event ->
                UserManager.getCurrentUser()?.let { user ->
                    unwrap(event, user)
                }
                activity.finish()
            }
        }
    }

    override fun onError(error: UiError) {
        activity.dismissLoading()
        // Below RESUMED no dialog is shown, which keeps the fragment commit away from a saved
        // state, where it would throw. Errors arriving then are only dropped.
        if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            if (error is ApiError.WalletRedPacketSenderNotGroupMemberError) {
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    SwitchDispatcher(3),
                )
                AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    null,
                    error.message,
                    null,
                    R.string.universal_i_got_it_button,
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            } else {
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    CreateRedPacketResultListener(
                        activity = activity,
                        kind = 3,
                    ),
                )
                // The message is the failure text with error.code appended directly and no
                // separator. A positive answer reaches the kind 3 listener, which finishes the
                // screen.
                AlertDialogFragment.AlertDialogFactory.newTextInstance(
                    null,
                    activity.getString(R.string.crypto_wallet_cct_api_failure_on_entry_popup_content) + error.code,
                    null,
                    R.string.crypto_wallet_general_i_got_it_btn,
                ).show(activity.supportFragmentManager, "AlertDialogFragment")
            }
        }
    }
}
