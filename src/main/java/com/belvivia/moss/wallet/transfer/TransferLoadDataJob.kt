/*
 * Loads the recipient shown on the transfer screen, then listens for the view model's UI events.
 * With a group member pubkey, it looks the member up once in the room and shows its avatar and
 * name. Otherwise it collects the room's contact item flow, logging errors, into
 * ContactRecipientCollector. Event collection starts only after that lookup or contact collection
 * returns.
 */
package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.transfer.vm.TransferVM
import orzs.faawt.ckj_20260322175801.R
import app.repo.BaseRepo
import app.repo.ContactRepo
import app.repo.GroupMemberLookup
import app.repo.GroupMemberRepo

internal suspend fun loadTransferData(activity: TransferActivity) {
    if (!activity.groupMemberPubkey.isNullOrEmpty()) {
        // A null member leaves the recipient row unchanged.
        val member = BaseRepo.runSafely(
            GroupMemberLookup(
                GroupMemberRepo,
                activity.roomId,
                activity.groupMemberPubkey,
                3
            )
        ) as GroupMemberDto?
        member?.let {
            ViewUtils.loadAvatar(activity.binding.ivAvatar, model = it.picture)
            activity.pendingValue = it.name
            activity.binding.tvRecipient.text = activity.getString(R.string.crypto_wallet_cct_page_recipient_label) + " " + it.name
        }
    } else {
        // A null roomId is passed on as an empty string.
        ContactRepo.observeContactItem(activity.roomId ?: "")
            .catchErrors { e -> L.d(e) }
            .collect(ContactRecipientCollector(activity))
    }
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        (activity.viewModel as TransferVM).eventChannel.collect(TransferUiStateCollector(activity))
    }
}
