/*
 * One member row for group_member, with ordering and version numbers starting at 0.
 */
package com.belvivia.moss.sdk.model.schema

import com.belvivia.moss.sdk.nostr.model.GroupMemberRole

class GroupMember {
    var id: String? = null
    var pubkey: String? = null
    var alias: String? = null
    var nameLatin: String? = null
    /**
     * Stores the role's Int value, not the enum, defaulting to NORMAL's value.
     */
    var role: Int = GroupMemberRole.NORMAL.value
    var memberVer: Long = 0
    var orderIndex: Long = 0

    companion object {
        const val TABLE_NAME = "group_member"
    }
}
