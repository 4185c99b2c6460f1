/*
 * Encrypted group key data for one version; errorMessage and keyType start null and are set
 * afterwards.
 */
package com.belvivia.moss.sdk.model.vo

class DecryptGenkeyEventData(
    val groupId: String,
    val genkeyVer: Long,
    val encryptedKey: String,
    val encryptPubkey: String){
    var errorMessage: String? = null
    var keyType: String? = null
}
