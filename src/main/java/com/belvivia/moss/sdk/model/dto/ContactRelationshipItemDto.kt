/*
 * Pairs a relationship record between sourceKey and targetKey with profile fields, and answers two
 * questions about it: which name to show and whether a pending apply has gone stale.
 */
package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.util.TimeUtils

class ContactRelationshipItemDto {
    var sourceKey: String? = null

    var targetKey: String? = null
    var type: String? = null
    var state: String? = null
    var stateTime: Long = 0
    var deleted: Boolean = false
    var deletedTime: Long = 0
    var text: String? = null
    var blocked: Boolean = false

    var name: String? = null
    var displayName: String? = null
    var about: String? = null
    var picture: String? = null
    var alias: String? = null
    var remark: String? = null

    /**
     * Empty strings are skipped like nulls. With no name at all, the short key of targetKey is
     * used when sourceKey equals myPubkey, otherwise that of sourceKey.
     */
    fun getShowName(myPubkey: String?): String {
        if (!alias.isNullOrEmpty()) {
            return alias!!
        } else if (!displayName.isNullOrEmpty()) {
            return displayName!!
        } else if (!name.isNullOrEmpty()) {
            return name!!
        } else if (sourceKey == myPubkey) {
            return EncodingUtils.pubkeyShortKey(targetKey)
        } else {
            return EncodingUtils.pubkeyShortKey(sourceKey)
        }
    }

    /**
     * True only while state still equals the APPLY value and stateTime is less than
     * TimeUtils.get3DayAgo(); any other state never counts as expired.
     */
    fun isExpired(): Boolean {
        return state == RelationShipState.APPLY.value &&
                stateTime < TimeUtils.get3DayAgo()
    }
}
