/*
 * Maps member-change action strings to enum entries.
 */
package com.belvivia.moss.sdk.model.res

enum class GroupMemberAction(val action: String) {
    JOIN("join"),
    LEFT("left"),
    ALIAS_RENAME("aliasRename"),
    CHANGE("change");
    companion object{
        /**
         * Matches the exact, case-sensitive string, such as "aliasRename"; returns null when
         * nothing matches, with no default entry.
         */
        fun getAction(action:String):GroupMemberAction?{
            return GroupMemberAction.entries.find {
                it.action == action
            }
        }
    }
}
