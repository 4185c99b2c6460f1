/*
 * Request body for the user-termination call, carrying a single nostr Event.
 */
package com.belvivia.moss.my.model

import com.belvivia.moss.sdk.nostr.model.Event

data class TerminateUserReq(
    var event: Event
)
