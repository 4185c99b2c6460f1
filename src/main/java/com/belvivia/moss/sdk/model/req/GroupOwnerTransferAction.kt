/*
 * Lists the possible responses to a group owner transfer, each paired with the exact string used
 * on the wire.
 */
package com.belvivia.moss.sdk.model.req

enum class GroupOwnerTransferAction(val action: String) {

    ACCEPT("accepted"),
    REJECT("rejected"),
    CANCEL("cancel");

    companion object {
        fun getAction(action: String): GroupOwnerTransferAction? {
            // Matches the exact, case-sensitive string and returns null when no entry matches.
            return entries.find { it.action == action }
        }
    }

}
