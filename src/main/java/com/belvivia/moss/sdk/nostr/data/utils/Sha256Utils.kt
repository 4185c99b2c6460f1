package com.belvivia.moss.sdk.nostr.data.utils

import com.belvivia.moss.sdk.util.toHexString
import java.security.MessageDigest

object Sha256Utils {
    fun digest(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    /** Hex SHA-256 of the two pubkeys in sorted order, so both sides of a chat get the same value. */
    fun digestPubkeys(pubkey: String, peerPubkey: String): String =
        digest(listOf(pubkey, peerPubkey).sorted().joinToString("").toByteArray()).toHexString()
}
