/*
 * Decides whether a transfer to a contact may go ahead once its relationship is known. A deleted
 * or blocked relationship stops the transfer with an informational dialog. Any other value, null
 * included, sends an amount check to the view model, built from the activity's current asset, its
 * typed amount and its room.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.wallet.model.CheckTransferAmountReq
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class ContactRelationshipCollector(
    private val activity: TransferActivity,
) : FlowCollector<ContactRelationship?> {

    override suspend fun emit(value: ContactRelationship?) {
        // A null relationship fails both tests and falls through to the amount check.
        if ((value != null && value.deleted) || (value != null && value.blocked)) {
            activity.supportFragmentManager.setFragmentResultListener(
                AlertDialogFragment.REQUEST_KEY,
                activity,
                { _, _ -> },
            )
            AlertDialogFragment.AlertDialogFactory.newTextInstance(
                message = activity.getString(
                    R.string.crypto_wallet_cct_transfer_friend_check_dialog_content,
                ),
                positiveText = R.string.crypto_wallet_general_i_got_it_btn,
            ).show(activity.supportFragmentManager, "AlertDialogFragment")
        } else {
            val viewModel = activity.viewModel
            // A missing asset or room falls back to an empty string, and the request is still
            // sent.
            val symbol = activity.asset?.symbol ?: ""
            val amount = activity.requireBinding().etTransfer.text.toString()
            val encodedRoomId = activity.roomId ?: ""
            viewModel.checkTransferAmount(
                CheckTransferAmountReq(
                    symbol = symbol,
                    transferAmount = amount,
                    toPubkey = encodedRoomId,
                ),
            )
        }
    }
}
