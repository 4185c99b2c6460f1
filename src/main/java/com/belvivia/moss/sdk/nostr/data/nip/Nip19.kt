/*
 * Builds NIP-19 nevent strings. The event id, optional relay hints, author pubkey and kind are
 * written as type-length-value records in that order, then Bech32-encoded under the "nevent"
 * prefix.
 */
package com.belvivia.moss.sdk.nostr.data.nip

import com.belvivia.moss.sdk.nostr.data.utils.Bech32
import com.belvivia.moss.sdk.nostr.model.Event
import fr.acinq.secp256k1.Hex
import java.io.ByteArrayOutputStream

/** NIP-19 bech32 entities with TLV data. */
object Nip19 {
    private const val TLV_SPECIAL = 0
    private const val TLV_RELAY = 1
    private const val TLV_AUTHOR = 2
    private const val TLV_KIND = 3

    private fun ByteArrayOutputStream.tlv(type: Int, value: ByteArray) {
        write(type)
        // The length takes a single byte, so each value must be at most 255 bytes.
        write(value.size)
        write(value)
    }

    /** "nevent1..." for [event] with its author, kind and the relay hints. */
    fun neventFromEvent(event: Event, relays: List<String?> = emptyList()): String {
        val out = ByteArrayOutputStream()
        out.tlv(TLV_SPECIAL, Hex.decode(event.id))
        relays.filterNotNull().forEach { out.tlv(TLV_RELAY, it.toByteArray(Charsets.US_ASCII)) }
        out.tlv(TLV_AUTHOR, Hex.decode(event.pubkey))
        val kind = event.kind
        // The kind is written as four big-endian bytes; for example, kind 1 becomes 00 00 00 01.
        out.tlv(TLV_KIND, byteArrayOf((kind ushr 24).toByte(), (kind ushr 16).toByte(), (kind ushr 8).toByte(), kind.toByte()))
        return Bech32.encode("nevent", out.toByteArray())
    }
}
