/*
 * One group's metadata entry: its version, id, owner, encrypted content and optional admin list.
 */
package com.belvivia.moss.sdk.model.res

data class GroupMetadataResItem(
    val versionNumber: GroupVersion,
    val groupId: String,
    val owner: String,
    val metadata: GroupMetaDataContentRes,
    val adminList: List<String>?,
)
