/*
 * Converts keys between hex and bech32 npub/nsec text, nostr URIs and shortened display keys. The
 * decoding helpers return null on a wrong prefix or a failed decode instead of throwing.
 */
package com.belvivia.moss.sdk.nostr.data.utils

import com.belvivia.moss.sdk.util.decodeHex
import fr.acinq.secp256k1.Hex

object EncodingUtils {
    const val NSEC = "nsec"
    const val NPUB = "npub"
    const val NOTE = "note"
    const val EVENT = "event"

    const val NOSTR_SCHEME = "nostr"

    fun hexToNpub(pubkey: String?): String =
        if (pubkey.isNullOrEmpty()) ""
        else Bech32.encode(NPUB, decodeHex(pubkey))

    fun hexToNsec(privkey: String): String {
        return Bech32.encode("nsec", decodeHex(privkey))
    }

    /**
     * A null uri skips the scheme check and yields null. substring(6) drops the six-character
     * "nostr:" prefix, and the npub1 check after it is case-sensitive.
     */
    fun npubNostrUriToNpubHex(uri: String?): String? =
        if (uri?.startsWith(prefix = NOSTR_SCHEME, ignoreCase = true) == false) null
        else runCatching { npubToHex(uri?.substring(6) ?: "") }.getOrNull()

    /**
     * Removes every "npub1", then joins the first and last four characters: "npub1abcdxyz1234"
     * gives "abcd:1234". It throws when fewer than four characters remain.
     */
    fun npubShortKey(npub: String): String {
        val cleanedNpub = npub.replace("npub1", "")
        val stripped1 = cleanedNpub.substring(0, 4)
        val stripped = cleanedNpub.substring(cleanedNpub.length - 4, cleanedNpub.length)
        return "$stripped1:$stripped"
    }

    fun npubToHex(npub: String): String? =
        if (!npub.startsWith("npub1")) {
            null
        } else {
            runCatching { Hex.encode(Bech32.decodeBytes(npub).second) }.getOrNull()
        }

    fun npubToNostrUri(pubkeyHex: String?): String = "$NOSTR_SCHEME:${hexToNpub(pubkeyHex ?: "")}"

    fun nsecToHex(nsec: String): String? = if (!nsec.startsWith("nsec1")) {
        null
    } else {
        runCatching { Hex.encode(Bech32.decodeBytes(nsec).second) }.getOrNull()
    }

    /**
     * Any failure gives "", including an empty key, which hexToNpub turns into "".
     */
    fun pubkeyShortKey(pubkey: String?): String =
        pubkey?.let {
            try {
                npubShortKey(hexToNpub(it))
            } catch (e: Exception) {
                ""
            }
        } ?: ""
}
