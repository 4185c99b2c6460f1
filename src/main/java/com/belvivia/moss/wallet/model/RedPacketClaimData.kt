/*
 * Bundles red packet claim details together with an associated nostr Event.
 */
package com.belvivia.moss.wallet.model

import com.belvivia.moss.sdk.nostr.model.Event

data class RedPacketClaimData(
    val claimInfo: RedPacketClaimInfo,
    val event: Event
)
