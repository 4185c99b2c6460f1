/*
 * Tests whether a list entry is a contact with the same pubkey as the target; object identity and
 * other fields are ignored.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.sdk.model.dto.SelectContactItem

class PubkeyMatchPredicate(
    val target: SelectContactItem,
    val matchKind: Int
) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        // With kind 0 a null or non-contact entry simply does not match; with any other kind the
        // hard cast throws on such entries.
        when (matchKind) {
            0 -> {
                val item = p1 as? SelectContactItem ?: return false
                return item.pubkey == target.pubkey
            }
            else -> {
                return (p1 as SelectContactItem).pubkey == target.pubkey
            }
        }
    }
}
