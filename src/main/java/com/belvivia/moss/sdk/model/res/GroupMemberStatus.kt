/*
 * Maps status strings to constants; getStatus matches exactly and returns null for null or unknown
 * input.
 */
package com.belvivia.moss.sdk.model.res

enum class GroupMemberStatus(val status: String) {
    UNHANDLED("unhandled"),
    ;

    companion object {
        fun getStatus(status: String?) = entries.firstOrNull { it.status == status }
    }
}
