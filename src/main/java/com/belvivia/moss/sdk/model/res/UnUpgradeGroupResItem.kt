/*
 * Plain data holder for one group's encrypted key, encrypting public key and key version, plus a
 * metadata Event with its own encrypted key and public key.
 */
package com.belvivia.moss.sdk.model.res

import com.belvivia.moss.sdk.nostr.model.Event

data class UnUpgradeGroupResItem(
    val groupId: String,
    val encryptedKey: String,
    val encryptPubkey: String,
    val genkeyVer: Long,

    val metadataEvent: Event,
    val metadataEncryptedKey: String,
    val metadataEncryptPubkey: String,
)
