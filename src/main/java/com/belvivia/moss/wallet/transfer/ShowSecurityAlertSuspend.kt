package com.belvivia.moss.wallet.transfer

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchApiHttpException as onApiError
import com.belvivia.moss.wallet.model.CheckTransferAmountReq
import com.belvivia.moss.wallet.transfer.vm.TransferVM
import app.repo.ContactRelationshipRepository

suspend fun showSecurityAlertSuspend(activity: TransferActivity) {
    val recipient = activity.groupMemberPubkey
    // A recipient pubkey means the amount is checked through the view model; otherwise the room's
    // contact relationship decides.
    if (!recipient.isNullOrEmpty()) {
        val viewModel = activity.viewModel<TransferVM>()
        val symbol = activity.asset?.symbol ?: ""
        val amount = activity.binding.amountInput.text.toString()
        // A missing room id is sent as an empty string, not null.
        val re = activity.roomId ?: ""
        viewModel.checkTransferAmount(CheckTransferAmountReq(symbol, amount, re))
    } else {
        ContactRelationshipRepository.instance.observeRelationship(activity.roomId, UserManager.getCurrentUser()?.pubkey)
            .onApiError { }
            .collect { result ->
                val relation = result.getOrNull().toString()
                // Uses the default user label when the result or its realm name is null.
                val realmName = result.getOrNull()?.realm_name ?: activity.resources.getString(R.string.crypto_wallet_cct_user_default)
                // Tips are hidden only for a pending triangle send, "none", or an empty relation.
                val show = !(relation == "triangle_pending_send" || relation == "none" || relation.isEmpty())
                if (show) {
                    activity.showSecurityTips(realmName)
                }
            }
    }
}
