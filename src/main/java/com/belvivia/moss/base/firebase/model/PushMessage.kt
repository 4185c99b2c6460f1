/*
 * Describes one outgoing push message. By default, extra is the JSON of a PushMessageExtra marked
 * as version 2 with eventIntegrity set to true. encryptContent turns a string into an encoded
 * NIP-44 v2 payload, which the caller can then assign to content.
 */
package com.belvivia.moss.base.firebase.model

import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.util.toJson

open class PushMessage(
    val msgType: Int,
    val chatType: Int,
    val chatId: String?,
    var username: String,
    var content: String,
    val eventId: String,
    var extra: String? = PushMessageExtra(PushVersion.V2.value, true).toJson(),
    var groupName: String? = null,
    var mentions: List<String>? = null,
    var pubkey: String? = null,
    var genPubkey: String? = null,
    var members: List<String>? = null,
    var shouldRing: Boolean = false,
    var event: String? = null,
    val voipData: String? = null,
    var kind: Int? = null
) {
    /**
     * Uses only its arguments and never reads or changes this message's fields; the content
     * parameter shadows the property of the same name.
     */
    fun encryptContent(content: String, priKey: String, pubkey: String): String {
        val payload = Nip44v2.encrypt(content, priKey, pubkey)
        return payload.encodePayload()
    }
}
