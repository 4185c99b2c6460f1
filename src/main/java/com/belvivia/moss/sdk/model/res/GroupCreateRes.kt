/*
 * Carries a group creation result in which only groupId is guaranteed non-null.
 */
package com.belvivia.moss.sdk.model.res

data class GroupCreateRes(val versionNumber: GroupVersion, val groupId: String, val owner: String?, val metadata: GroupMetaDataContentRes?,
                          val memberList: List<GroupMemberRes>?, val adminList: List<String>?, val genkey: MemberGenKey?){
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    var isAdminQuit : Boolean? =false
}
