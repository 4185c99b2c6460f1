/*
 * Holds one group's encrypted key, the public key used and its version number.
 */
package com.belvivia.moss.sdk.model.res

data class GroupGenkeyResItem(
    val groupId: String,
    val encryptedKey: String,
    val encryptPubkey: String,
    val genkeyVer: Long
) {
}
