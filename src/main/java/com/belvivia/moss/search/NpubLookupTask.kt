package com.belvivia.moss.search

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.search.model.SearchItem
import app.repo.ContactRepo

class NpubLookupTask(
    private val query: String,
    private val searchItems: ArrayList<Any>,
    private val list: ArrayList<Any>
) {
    fun run() {
        // A query that is not a decodable npub leaves both lists untouched.
        val pubkey = EncodingUtils.npubToHex(query)
        if (pubkey != null) {
            val contact = ContactRepo.queryContactItem(pubkey)
            // No contact, or a contact with a null or empty pubkey field, falls back to a search item built
            // from the decoded key; a contact with a pubkey goes straight into list.
            if (contact == null || contact.pubkey.isNullOrEmpty()) {
                searchItems.add(SearchItem(EncodingUtils.hexToNpub(pubkey)))
            } else if (contact != null) {
                list.add(contact)
            }
        }
    }
}
