/*
 * Every field is mutable with a default, so a no-argument instance has null state and text, false
 * flags and zero times.
 */
package com.belvivia.moss.sdk.nostr.model

class RelationShip(
    var state: String? = null,
    var text: String? = null,
    var stateTime: Long = 0L,
    var deleted: Boolean = false,
    var deletedTime: Long = 0L,
    var blocked: Boolean = false,
    var blockedTime: Long = 0L,
)
