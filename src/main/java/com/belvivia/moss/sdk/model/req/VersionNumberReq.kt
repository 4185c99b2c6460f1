/*
 * Holds three version counters, for genkey, metadata and member data, as longs.
 */
package com.belvivia.moss.sdk.model.req

data class VersionNumberReq(
    val genkeyVer:Long,
    val metadataVer:Long,
    val memberVer:Long,
)
