/*
 * Fills the transfer screen's recipient row from a contact: each non-null emission loads its
 * avatar, stores its display name in pendingValue and shows the name after the localized recipient
 * label.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class ContactRecipientCollector(
    val activity: TransferActivity,
) : FlowCollector<ContactItemDto?> {
    override suspend fun emit(value: ContactItemDto?) {
        // Null emissions are ignored, so the row keeps whatever it showed before.
        value ?: return
        ViewUtils.loadAvatar(activity.binding.ivAvatar, model = value.picture)
        activity.pendingValue = value.showName
        activity.binding.tvRecipient.text = activity.getString(R.string.crypto_wallet_cct_page_recipient_label) + " " + value.showName
    }
}
