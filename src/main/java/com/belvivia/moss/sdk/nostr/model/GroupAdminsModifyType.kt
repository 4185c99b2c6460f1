/*
 * Pairs adding or removing a group admin with the integer codes 1 and 2.
 */
package com.belvivia.moss.sdk.nostr.model

enum class GroupAdminsModifyType(val value: Int) {
    ADD(1), REMOVE(2),
}
