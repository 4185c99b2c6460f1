/*
 * Owner transfer apply response in which every field is nullable, including the metadata and the
 * MemberGenKey.
 */
package com.belvivia.moss.sdk.model.res

data class GroupOwnerTransferApplyRes(
    val versionNumber: GroupVersion?,
    val groupId: String?,
    val owner: String?,
    val metadata: GroupMetaDataContentRes?,
    val genkey: MemberGenKey?
)
