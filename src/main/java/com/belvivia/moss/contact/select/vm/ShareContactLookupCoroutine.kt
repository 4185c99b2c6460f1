/*
 * Decodes the raw search text as an npub. When a contact with a non-empty pubkey exists for it,
 * appends it to results as a conversation room item built with bundle.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import app.repo.ContactRepo

fun SelectContactSearchVM.ShareContactLookupCoroutine(
    searchTextBeforeJitter: String,
    results: ArrayList<Any>,
    bundle: List<Any>
) {
    val hexPubkey = EncodingUtils.npubToHex(searchTextBeforeJitter)

    if (hexPubkey != null) {
        val contactItem = ContactRepo.queryContactItem(hexPubkey)
        if (contactItem != null && !contactItem.pubkey.isNullOrEmpty()) {
            val conversationRoomItem = toConversationRoomItem(contactItem, bundle)

            results.add(conversationRoomItem)
        }
    }
}
