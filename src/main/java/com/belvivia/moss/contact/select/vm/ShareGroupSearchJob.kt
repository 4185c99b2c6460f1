/*
 * Treats the keyword as an npub key. It converts the key to hex, looks up the contact, and adds
 * one converted row to results when a contact with a non-empty pubkey is found.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import app.repo.ContactRepo

class ShareGroupSearchJob(
    private val keyword: String,
    private val results: ArrayList<Any>,
    private val viewModel: SelectContactSearchVM,
    private val contacts: List<Any>
) {
    operator fun invoke() {
        val pubkey = EncodingUtils.npubToHex(keyword)
        // A keyword that does not decode gives null, and results are left unchanged.
        if (pubkey != null) {
            val contact = ContactRepo.queryContactItem(pubkey)
            if (contact != null && !contact.pubkey.isNullOrEmpty()) {
                results.add(SelectContactSearchVM.toConversationRoomItem(viewModel, contact, contacts))
            }
        }
    }
}
