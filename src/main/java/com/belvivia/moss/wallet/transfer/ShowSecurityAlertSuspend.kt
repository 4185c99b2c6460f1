/*
 * Starts the check that runs before a transfer. When the activity has a group member pubkey, it
 * asks the view model to check the typed amount for the asset symbol and room. Otherwise it
 * collects the contact relationship between the room and the current user, and database errors go
 * to ShowSecurityAlertContinuation.
 */
package com.belvivia.moss.wallet.transfer

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchDBException
import com.belvivia.moss.wallet.model.CheckTransferAmountReq
import com.belvivia.moss.wallet.transfer.vm.TransferVM
import app.repo.ContactRelationshipRepository

suspend fun showSecurityAlertSuspend(activity: TransferActivity) {
    val recipient = activity.groupMemberPubkey
    if (!recipient.isNullOrEmpty()) {
        val viewModel = activity.viewModel
        // A missing asset or room becomes an empty string, and the amount check still runs.
        val symbol = activity.asset?.symbol ?: ""
        val amount = activity.binding.etTransfer.text.toString()
        val re = activity.roomId ?: ""
        viewModel.checkTransferAmount(CheckTransferAmountReq(symbol, amount, re))
    } else {
        ContactRelationshipRepository.observeRelationship(activity.roomId, UserManager.getCurrentUser()?.pubkey)
            .catchDBException { ShowSecurityAlertContinuation(it) }
            .collect(ContactRelationshipCollector(activity))
    }
}
