/*
 * Converts the keyword from an npub to a hex key, looks up that contact and appends one row for
 * it. If any step fails, nothing is added.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import app.repo.ContactRepo

class NpubContactLookup(
    private val keyword: String,
    private val results: ArrayList<Any>,
    private val viewModel: SelectContactSearchVM,
    private val selected: List<Any>
) {
  fun run() {
    val hex = EncodingUtils.npubToHex(keyword) ?: return
    val contact = ContactRepo.queryContactItem(hex) ?: return
    if (contact.pubkey.isNullOrEmpty()) return
    results.add(viewModel.toConversationRoomItem(contact, selected))
  }
}
