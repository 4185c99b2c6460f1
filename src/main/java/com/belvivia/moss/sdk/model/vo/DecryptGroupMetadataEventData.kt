/*
 * Versioned encrypted group metadata held as nested string lists; errorMessage starts null.
 */
package com.belvivia.moss.sdk.model.vo

class DecryptGroupMetadataEventData(
    val groupId: String,
    val metadataVer: Long,
    val encryptedMetadata: List<List<String>>
){
    var errorMessage: String? = null
}
