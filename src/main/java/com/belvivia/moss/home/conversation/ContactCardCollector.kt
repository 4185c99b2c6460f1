/*
 * Fills the send-card dialog from each emitted contact: in share-group mode it sets the avatar and
 * display name, otherwise it sets the card text with a contact tag; a null emission leaves every
 * view untouched.
 */
package com.belvivia.moss.home.conversation

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import kotlinx.coroutines.flow.FlowCollector

internal class ContactCardCollector(
    private val fragment: SendCardDialogFragment,
) : FlowCollector<ContactItemDto?> {
    override suspend fun emit(value: ContactItemDto?) {
        value ?: return
        if (fragment.isShareGroup) {
            fragment.binding.avatar.loadAvatar(
                value.pubkey,
                value.picture,
            )
            fragment.binding.nameText.text = value.showName
        } else {
            // Builds "[tag] name" from the string resource and the contact name, so a name N gives
            // "[tag] N".
            fragment.binding.cardText.text =
                "[" + fragment.getString(R.string.message_tag_contact) + "] " + value.name
        }
    }
}
