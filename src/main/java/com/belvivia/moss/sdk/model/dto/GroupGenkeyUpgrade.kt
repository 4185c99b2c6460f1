/*
 * Immutable pairing of a groupId with a list of Event objects.
 */
package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.nostr.model.Event

data class GroupGenkeyUpgrade(
    val groupId : String,
    val events : List<Event>
)
