/*
 * Carries an id with metadata, member and genkey version counters, each starting at 0.
 */
package com.belvivia.moss.sdk.model.dto

class GroupVersionDto {

    var id:String? = null
    var metadataVer:Long = 0L
    var memberVer:Long = 0L
    var genkeyVer:Long = 0L
}
