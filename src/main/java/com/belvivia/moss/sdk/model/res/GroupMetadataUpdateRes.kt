/*
 * Pairs a group id with a version number and its metadata content for an update.
 */
package com.belvivia.moss.sdk.model.res

data class GroupMetadataUpdateRes(
    val groupId: String,
    val versionNumber: GroupVersion,
    val metadata: GroupMetaDataContentRes
)
