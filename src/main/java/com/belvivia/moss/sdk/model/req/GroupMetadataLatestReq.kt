/*
 * Request carrying a list of groups with their metadata versions, which may be null.
 */
package com.belvivia.moss.sdk.model.req

data class GroupMetadataLatestReq(
    val groupList: List<GroupMetadataReqItem>?)
