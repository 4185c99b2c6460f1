/*
 * Holds an encryption public key, its encrypted private key and a creation time value.
 */
package com.belvivia.moss.sdk.model.res

class GroupAdminKey(val encryptPubkey: String, val encryptedPrivateKey: String, val createdAt: Long)
