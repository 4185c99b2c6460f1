/*
 * Request entry that pairs a member pubkey with an optional action and an encrypted key.
 */
package com.belvivia.moss.sdk.model.req

import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2

data class MemberGenKey(
    val pubkey: String,
) {
    var action: String? = null
    var encryptedKey: String? = null

    fun genEncryptKey(content: String, priKey: String) {
        // Each call replaces encryptedKey, and action is left untouched.
        encryptedKey = Nip44v2.encrypt(content,priKey,pubkey).encodePayload()
    }
}
