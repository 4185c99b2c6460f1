/*
 * Wraps the latest group metadata items together with an optional index string.
 */
package com.belvivia.moss.sdk.model.res

data class GroupMetadataLatestRes(
    val index: String?,
    val metadataList: List<GroupMetadataResItem>
)
