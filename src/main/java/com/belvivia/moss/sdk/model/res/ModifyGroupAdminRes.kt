/*
 * Carries a group id, a GroupVersion and an admin list whose entries may be null.
 */
package com.belvivia.moss.sdk.model.res

data class ModifyGroupAdminRes(
    val versionNumber: GroupVersion,
    val groupId: String,
    val adminList: List<String?>
)
