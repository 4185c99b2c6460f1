/*
 * Ties the chat kinds DIRECT and GROUP to their strings "dm" and "group", with reverse lookup by
 * string.
 */
package com.belvivia.moss.sdk.model.req

enum class BurnChatType(val value: String) {
    DIRECT("dm"),
    GROUP("group");

    companion object {
        /**
         * Scans entries in order and compares case-sensitively, so null, "DM" or any unknown
         * string returns null.
         */
        fun valueOfType(value: String?): BurnChatType? {
            for (type in BurnChatType.entries) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
