/*
 * Shows an alert dialog with the unclear status title, its text and an acknowledge button. It
 * first registers a fragment result listener on the same request key, so the dialog's result goes
 * to the EventResultCallback built from the activity and the transfer information.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.wallet.model.TransferSuccessInformation
import orzs.faawt.ckj_20260322175801.R

internal class UnclearStatusSuspend(
    private val activity: TransferActivity,
    private val information: TransferSuccessInformation
) {
    suspend operator fun invoke() {
        activity.supportFragmentManager.setFragmentResultListener(
            "alert_dialog_request_key",
            activity,
            androidx.camera.core.streamsharing.EventResultCallback(26, activity, information)
        )
        AlertDialogFragment.AlertDialogFactory.newTextInstance(
            R.string.crypto_wallet_cct_pcp_popup_title_unclear_status,
            activity.getString(R.string.crypto_wallet_cct_pcp_popup_content_unclear_status),
            null, R.string.crypto_wallet_general_i_got_it_btn
        ).show(
            activity.supportFragmentManager,
            "AlertDialogFragment"
        )
    }
}
