package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.data.NostrClient

/** The state of the relay connection: "OPEN" while a relay socket is open, otherwise "FAILED". */
object ConnectionManager {

    fun getStatus(): String = if (NostrClient.isAlive()) "OPEN" else "FAILED"
}
