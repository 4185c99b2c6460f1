/*
 * Pairs an id with a metadata version counter that starts at 0.
 */
package com.belvivia.moss.sdk.model.dto

class GroupMetadataVersionDto {

    var id:String? = null

    var metadataVer:Long = 0L

}
