/*
 * Holds a genkey item whose groupId is settable after construction and ignored by equals.
 */
package com.belvivia.moss.sdk.model.res

data class GroupGenkeySyncResItem(
    val encryptedKey: String,
    val encryptPubkey: String,
    val genkeyVer: Long
) {
    var groupId:String? = null
}
