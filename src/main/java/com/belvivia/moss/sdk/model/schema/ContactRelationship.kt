/*
 * Mutable relationship record between a source and a target key, with delete and block flags and
 * their timestamps.
 */
package com.belvivia.moss.sdk.model.schema

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.RelationShipState

open class ContactRelationship {

    var targetKey: String? = null

    var stateTime: Long = 0

    var sourceKey: String? = null

    var deleted: Boolean = false

    var deletedTime: Long = 0

    var blocked: Boolean = false

    var blockedTime: Long = 0

    var type: String? = null

    var state: String? = null

    var text: String? = null

    companion object {
        const val TABLE_NAME = "contact_relation_ship"
    }

    // A pending application expires after three days.
    fun isExpired(): Boolean {
        // The window is 3 * 24 * 3600 = 259200 units of MossSdk.serverTime(), so stateTime must
        // use that clock's units; a state other than APPLY never expires.
        return state == RelationShipState.APPLY.value && stateTime < (MossSdk.serverTime() - 3 * 24 * 3600)
    }
}
