package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/** The service bot's profile; its nostr pubkey is used as the bot key. */
data class BotProfile(
    @Json(name = "nostr_pubkey") val nostrPubkey: String
)
