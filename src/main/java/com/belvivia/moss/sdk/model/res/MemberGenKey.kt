/*
 * Pairs an encrypted key string with an encryption public key string.
 */
package com.belvivia.moss.sdk.model.res

data class MemberGenKey(
    val encryptedKey: String,
    val encryptPubkey: String,
)
