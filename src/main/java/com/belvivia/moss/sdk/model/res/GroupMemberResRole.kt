/*
 * Maps role strings to constants; getRole matches exactly and returns null for null or unknown
 * input.
 */
package com.belvivia.moss.sdk.model.res

enum class GroupMemberResRole(val role: String) {
    ADMIN("admin"),
    OWNER("owner"),
    ;

    companion object {
        fun getRole(role: String?) = entries.firstOrNull { it.role == role }
    }
}
