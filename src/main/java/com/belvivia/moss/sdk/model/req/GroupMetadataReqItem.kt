/*
 * Pairs a group id with a metadata version item.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMetadataReqItem(val groupId: String, val versionNumber: GroupMetadataReqVersionItem)
