/*
 * Holds a group's metadata response, where name, picture and notice are stored encrypted as [key,
 * value] pairs. Each getter finds its pair through getValue and passes the value to decrypt, which
 * calls Nip44v2 with the caller's private key and metadataEncryptPubkey.
 */
package com.belvivia.moss.sdk.model.res

import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig

data class GroupMetaDataContentRes(
    val encryptedMetadata: List<List<String>>?,
    val requireReview: Boolean,
    val disbanded: Boolean,
    val version: String,
    val metadataEncryptPubkey: String,
    val createdAt: Long,
    val burnAfterRead: BurnTTLConfig?
) {
    fun getName(genPriKey: String?): String? {
        val value = getValue("name")
        return decrypt(value ?: "", genPriKey)
    }

    fun getPicture(genPriKey: String?): String? {
        val value = getValue("picture")
        return decrypt(value ?: "", genPriKey)
    }

    fun getNotice(genPriKey: String?): String? {
        val value = getValue("notice")
        return decrypt(value ?: "", genPriKey)
    }

    // Each entry is a [key, value] pair; returns the value of the first entry matching the key.
    private fun getValue(key: String): String? {
        return encryptedMetadata?.filter { it[0] == key }?.getOrNull(0)?.getOrNull(1)
    }

    private fun decrypt(content: String, genPriKey: String?): String? {
        // Both guards return an empty string rather than null. That happens when no private key is
        // given, or when the key is absent from the metadata, since the getters turn a null value
        // into "".
        if (genPriKey == null) return ""
        if (content.isEmpty()) return ""
        return Nip44v2.decrypt(content, genPriKey, metadataEncryptPubkey)
    }
}
